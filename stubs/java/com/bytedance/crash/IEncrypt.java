// Stand-in for part of the crash SDK (com.bytedance.crash, not served): encrypts uploaded reports.
package com.bytedance.crash;

public interface IEncrypt {

    byte[] encrypt(byte[] data);
}
