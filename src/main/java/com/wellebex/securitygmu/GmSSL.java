package com.wellebex.securitygmu;

public class GmSSL {

	static {
		System.loadLibrary("crypto");
		System.loadLibrary("ssl");
		System.loadLibrary("gmssl");
	}

	public GmSSL() {
		initialize();
	}

	public native void initialize();

	public native String[] generateKeyPair(String algorithm, int spec, 
			String keyPass);
	
	public native String getPublicKeyFromCert(String cert, String keyPass);

	public native String getPrivateKey(String key, byte[] iv, String keyPass);

    public native String getCipherPrivateKey(String key, byte[] iv, String keyPass);
    
	public native byte[] sign(String algorithm, String data, byte[] key, byte[] iv, String keyPass);

	public native byte[] digest(String algorithm,  int is_path, byte[] data);

	public native byte[] publicKeyEncrypt(String cert, byte[] key, byte[] iv);

	public native byte[] publicKeyDecrypt(String algorithm, int is_path, String prikey, byte[] key, byte[] iv);

	public native byte[] symmetricEncrypt( String str, int encode, String key_iv, String transmode, byte[] content);

	public native byte[] symmetricDecrypt(String str, int decode,  byte[] key_iv, String transmode, byte[] content);
	
	public native byte[] generateP12Cert(String alias, String derpri, String derCertificate,String passwd);

	public native String getPublicKeyWithoutHead(String pubKey);

	public native int getAlgorithm(String alg);

}
