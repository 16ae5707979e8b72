#!/usr/bin/env python3
"""Makes the AARs' resources linkable by Debian's aapt (v1, API 29 framework): writes
target/aapt-args.txt (an -S per AAR that has resources) and target/aar-packages.txt (the AARs'
packages, for aapt's --extra-packages, so that each library gets the R class it reads)."""
import os
import re
import zipfile

target = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'target')
aar_dir = os.path.join(target, 'aar')
res_root = os.path.join(target, 'res')
args, packages = [], []
for name in sorted(os.listdir(aar_dir)):
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
        manifest = aar.read('AndroidManifest.xml').decode('utf-8')
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    res = os.path.join(res_root, name[:-4], 'res')
    if not os.path.isdir(res):
        continue
    for folder, _, files in os.walk(res):
        for f in files:
            if not f.endswith('.xml'):
                continue
            path = os.path.join(folder, f)
            text = open(path, encoding='utf-8').read()
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            fixed = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', fixed)
            fixed = re.sub(r'\s+android:lStar="[^"]*"', '', fixed)
            fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)

            def dedupe(match):
                seen, out = set(), []
                for line in match.group(0).split('\n'):
                    m = re.search(r'<attr name="([^"]+)"\s*/>', line)
                    if m and m.group(1) in seen:
                        continue
                    if m:
                        seen.add(m.group(1))
                    out.append(line)
                return '\n'.join(out)
            fixed = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, fixed, flags=re.S)
            if fixed != text:
                open(path, 'w', encoding='utf-8').write(fixed)
    args.append('-S ' + res)
open(os.path.join(target, 'aapt-args.txt'), 'w').write(' '.join(args))
open(os.path.join(target, 'aar-packages.txt'), 'w').write(':'.join(packages))
