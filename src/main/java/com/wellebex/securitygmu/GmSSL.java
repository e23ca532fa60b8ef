/*
 * Declares the Java side of a native crypto library covering keys, certificates, signing, digests,
 * and public-key and symmetric encryption. All of the work happens in native code behind these
 * declarations.
 */
package com.wellebex.securitygmu;

public class GmSSL {

	static {
		// The three libraries load in this order when the class is first used, before any native
		// method can be bound.
		System.loadLibrary("crypto");
		System.loadLibrary("ssl");
		System.loadLibrary("gmssl");
	}

	/**
	 * Every new instance calls initialize again, so native setup runs once per object, not once
	 * per process.
	 */
	public GmSSL() {
		initialize();
	}

	public native void initialize();

	public native String[] generateKeyPair(String algorithm, int spec, 
			String keyPass);
	
	public native String getPublicKeyFromCert(String cert, String keyPass);

	public native String getPrivateKey(String alg, byte[] key, String keyPass);

    public native String getCipherPrivateKey(String alg, byte[] key, String keyPass);
    
	public native byte[] sign(String algorithm, String mdName, byte[] data, byte[] key, String keyPass);

	public native byte[] digest(String algorithm,  int is_path, byte[] data);

	public native byte[] publicKeyEncrypt(String algorithm, byte[] plain, byte[] pubPem);

	public native byte[] publicKeyDecrypt(String algorithm, int is_path, String keyPass, byte[] key, byte[] cipher);

	public native byte[] symmetricEncrypt( String str, int encode, String key_iv, String transmode, byte[] content);

	public native byte[] symmetricDecrypt(String str, int decode,  byte[] key_iv, String transmode, byte[] content);
	
	public native byte[] generateP12Cert(String alias, String certPem, String keyPem,String passwd);

	public native String getPublicKeyWithoutHead(String pubKey);

	public native int getAlgorithm(String cert);

}
