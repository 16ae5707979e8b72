/*
 * Passes its byte array straight to PritaLiaBase and holds its own public Verifier, created with
 * each instance.
 */
package com.veldavan.face.photinus;

import pritalia.Verifier;

public class PritaLiaNetwork extends PritaLiaBase {
    public Verifier verifier = new Verifier();

    public PritaLiaNetwork(byte[] cerBytes) {
        super(cerBytes);
    }
}
