/*
 * Stand-in for the native library "gmssl" (the JNI layer of a GmSSL build) that
 * com.wellebex.securitygmu.HSGmSSLHelper and com.wellebex.securitygmu.GmSSL load. That library
 * is not served for this host, so this small replacement does the same work over Debian's
 * OpenSSL 3 libcrypto (SM2, SM3, SM4, RSA, EC, PEM, PKCS#12). Only the natives that the Java
 * code calls are here; argument meanings follow those callers.
 * HSGmSSLHelper keys are hex text: private key d (64 hex), public key "04"+X+Y.
 * Built by the pom into target/native/libgmssl.so.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/bio.h>
#include <openssl/core_names.h>
#include <openssl/crypto.h>
#include <openssl/ec.h>
#include <openssl/err.h>
#include <openssl/evp.h>
#include <openssl/param_build.h>
#include <openssl/pem.h>
#include <openssl/pkcs12.h>
#include <openssl/x509.h>

#define SM2_ID "1234567812345678"

/* ---------- JNI helpers ---------- */

static unsigned char *bytes_of(JNIEnv *env, jbyteArray a, size_t *len)
{
	unsigned char *buf;
	if (a == NULL)
		return NULL;
	*len = (size_t)(*env)->GetArrayLength(env, a);
	buf = malloc(*len + 1);
	(*env)->GetByteArrayRegion(env, a, 0, (jsize)*len, (jbyte *)buf);
	buf[*len] = 0;
	return buf;
}

static jbyteArray new_bytes(JNIEnv *env, const unsigned char *buf, size_t len)
{
	jbyteArray a = (*env)->NewByteArray(env, (jsize)len);
	(*env)->SetByteArrayRegion(env, a, 0, (jsize)len, (const jbyte *)buf);
	return a;
}

static char *chars_of(JNIEnv *env, jstring s)
{
	const char *c;
	char *copy;
	if (s == NULL)
		return NULL;
	c = (*env)->GetStringUTFChars(env, s, NULL);
	copy = strdup(c);
	(*env)->ReleaseStringUTFChars(env, s, c);
	return copy;
}

static jstring bio_string(JNIEnv *env, BIO *bio)
{
	char *data;
	long len = BIO_get_mem_data(bio, &data);
	char *text = malloc(len + 1);
	jstring s;
	memcpy(text, data, len);
	text[len] = 0;
	s = (*env)->NewStringUTF(env, text);
	free(text);
	return s;
}

/* ---------- hex keys (HSGmSSLHelper) ---------- */

static char *to_hex(const unsigned char *buf, size_t len)
{
	static const char digits[] = "0123456789ABCDEF";
	char *hex = malloc(len * 2 + 1);
	size_t i;
	for (i = 0; i < len; i++) {
		hex[i * 2] = digits[buf[i] >> 4];
		hex[i * 2 + 1] = digits[buf[i] & 15];
	}
	hex[len * 2] = 0;
	return hex;
}

static EVP_PKEY *sm2_from(const unsigned char *pub, size_t publen, const BIGNUM *priv)
{
	OSSL_PARAM_BLD *bld = OSSL_PARAM_BLD_new();
	OSSL_PARAM *params = NULL;
	EVP_PKEY_CTX *ctx = EVP_PKEY_CTX_new_from_name(NULL, "SM2", NULL);
	EVP_PKEY *pkey = NULL;
	int sel = priv != NULL ? EVP_PKEY_KEYPAIR : EVP_PKEY_PUBLIC_KEY;

	if (bld == NULL || ctx == NULL
	    || !OSSL_PARAM_BLD_push_utf8_string(bld, OSSL_PKEY_PARAM_GROUP_NAME, "SM2", 0)
	    || !OSSL_PARAM_BLD_push_octet_string(bld, OSSL_PKEY_PARAM_PUB_KEY, pub, publen)
	    || (priv != NULL && !OSSL_PARAM_BLD_push_BN(bld, OSSL_PKEY_PARAM_PRIV_KEY, priv))
	    || (params = OSSL_PARAM_BLD_to_param(bld)) == NULL
	    || EVP_PKEY_fromdata_init(ctx) <= 0
	    || EVP_PKEY_fromdata(ctx, &pkey, sel, params) <= 0)
		pkey = NULL;
	OSSL_PARAM_free(params);
	OSSL_PARAM_BLD_free(bld);
	EVP_PKEY_CTX_free(ctx);
	return pkey;
}

/* Public key from "04"+X+Y hex text. */
static EVP_PKEY *sm2_public_hex(const unsigned char *hex, size_t len)
{
	char *text = strndup((const char *)hex, len);
	long n = 0;
	unsigned char *pub = OPENSSL_hexstr2buf(text, &n);
	EVP_PKEY *pkey = pub != NULL ? sm2_from(pub, (size_t)n, NULL) : NULL;
	OPENSSL_free(pub);
	free(text);
	return pkey;
}

/* Key pair from the private key d as hex text; the public point is d*G. */
static EVP_PKEY *sm2_private_hex(const unsigned char *hex, size_t len)
{
	char *text = strndup((const char *)hex, len);
	BIGNUM *d = NULL;
	EC_GROUP *group = EC_GROUP_new_by_curve_name(NID_sm2);
	EC_POINT *point = group != NULL ? EC_POINT_new(group) : NULL;
	unsigned char pub[65];
	EVP_PKEY *pkey = NULL;

	if (point != NULL && BN_hex2bn(&d, text) == (int)len && len > 0
	    && EC_POINT_mul(group, point, d, NULL, NULL, NULL)
	    && EC_POINT_point2oct(group, point, POINT_CONVERSION_UNCOMPRESSED, pub, sizeof(pub), NULL) == sizeof(pub))
		pkey = sm2_from(pub, sizeof(pub), d);
	BN_free(d);
	EC_POINT_free(point);
	EC_GROUP_free(group);
	free(text);
	return pkey;
}

/* ---------- shared operations ---------- */

static unsigned char *pkey_crypt(EVP_PKEY *pkey, int encrypt, const unsigned char *in, size_t inlen, size_t *outlen)
{
	EVP_PKEY_CTX *ctx = EVP_PKEY_CTX_new_from_pkey(NULL, pkey, NULL);
	unsigned char *out = NULL;
	int ok = ctx != NULL
		&& (encrypt ? EVP_PKEY_encrypt_init(ctx) : EVP_PKEY_decrypt_init(ctx)) > 0
		&& (encrypt ? EVP_PKEY_encrypt(ctx, NULL, outlen, in, inlen)
			    : EVP_PKEY_decrypt(ctx, NULL, outlen, in, inlen)) > 0
		&& (out = malloc(*outlen + 1)) != NULL
		&& (encrypt ? EVP_PKEY_encrypt(ctx, out, outlen, in, inlen)
			    : EVP_PKEY_decrypt(ctx, out, outlen, in, inlen)) > 0;
	EVP_PKEY_CTX_free(ctx);
	if (!ok) {
		free(out);
		out = NULL;
	}
	return out;
}

/* SM2 signature (with Z over the default ID and SM3) or its check. */
static int sm2_digest_sign(EVP_PKEY *pkey, int sign, const unsigned char *data, size_t len,
			   unsigned char *sig, size_t *siglen)
{
	EVP_MD_CTX *mctx = EVP_MD_CTX_new();
	EVP_PKEY_CTX *pctx = EVP_PKEY_CTX_new_from_pkey(NULL, pkey, NULL);
	int ok = mctx != NULL && pctx != NULL
		&& EVP_PKEY_CTX_set1_id(pctx, SM2_ID, strlen(SM2_ID)) > 0;
	if (ok) {
		EVP_MD_CTX_set_pkey_ctx(mctx, pctx);
		ok = sign ? EVP_DigestSignInit(mctx, NULL, EVP_sm3(), NULL, pkey) > 0
			    && EVP_DigestSign(mctx, sig, siglen, data, len) > 0
			  : EVP_DigestVerifyInit(mctx, NULL, EVP_sm3(), NULL, pkey) > 0
			    && EVP_DigestVerify(mctx, sig, *siglen, data, len) == 1;
	}
	EVP_MD_CTX_free(mctx);
	EVP_PKEY_CTX_free(pctx);
	return ok;
}

static unsigned char *sm4(int encrypt, const unsigned char *in, size_t inlen,
			  const unsigned char *key, size_t *outlen)
{
	EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
	unsigned char *out = malloc(inlen + 32);
	int n1 = 0, n2 = 0;
	int ok = ctx != NULL
		&& EVP_CipherInit_ex(ctx, EVP_sm4_ecb(), NULL, key, NULL, encrypt)
		&& EVP_CipherUpdate(ctx, out, &n1, in, (int)inlen)
		&& EVP_CipherFinal_ex(ctx, out + n1, &n2);
	EVP_CIPHER_CTX_free(ctx);
	if (!ok) {
		free(out);
		return NULL;
	}
	*outlen = (size_t)(n1 + n2);
	return out;
}

/* Passphrase for PEM reads; never prompts on a terminal. */
static int pass_cb(char *buf, int size, int rwflag, void *u)
{
	int len = u != NULL ? (int)strlen(u) : 0;
	(void)rwflag;
	if (len > size)
		len = size;
	memcpy(buf, u != NULL ? u : "", len);
	return len;
}

static EVP_PKEY *read_private(const unsigned char *pem, size_t len, const char *pass)
{
	BIO *bio = BIO_new_mem_buf(pem, (int)len);
	EVP_PKEY *pkey = PEM_read_bio_PrivateKey(bio, NULL, pass_cb, (void *)pass);
	BIO_free(bio);
	return pkey;
}

static EVP_PKEY *read_public(const unsigned char *pem, size_t len)
{
	BIO *bio = BIO_new_mem_buf(pem, (int)len);
	EVP_PKEY *pkey = PEM_read_bio_PUBKEY(bio, NULL, pass_cb, NULL);
	BIO_free(bio);
	return pkey;
}

static X509 *read_cert(const char *pem)
{
	BIO *bio = BIO_new_mem_buf(pem, -1);
	X509 *x = PEM_read_bio_X509(bio, NULL, pass_cb, NULL);
	BIO_free(bio);
	return x;
}

/* PKCS#8 PEM, encrypted with AES-256-CBC when pass is not empty. */
static jstring private_pem(JNIEnv *env, EVP_PKEY *pkey, const char *pass)
{
	BIO *bio = BIO_new(BIO_s_mem());
	jstring s = NULL;
	int enc = pass != NULL && *pass != 0;
	if (PEM_write_bio_PKCS8PrivateKey(bio, pkey, enc ? EVP_aes_256_cbc() : NULL,
					  enc ? pass : NULL, enc ? (int)strlen(pass) : 0, NULL, NULL))
		s = bio_string(env, bio);
	BIO_free(bio);
	return s;
}

static jstring public_pem(JNIEnv *env, EVP_PKEY *pkey)
{
	BIO *bio = BIO_new(BIO_s_mem());
	jstring s = PEM_write_bio_PUBKEY(bio, pkey) ? bio_string(env, bio) : NULL;
	BIO_free(bio);
	return s;
}

/* 1 rsa, 2 sm2, 4 ecdsa, 0 otherwise. */
static int key_algorithm(EVP_PKEY *pkey)
{
	char group[32] = "";
	if (pkey == NULL)
		return 0;
	if (EVP_PKEY_is_a(pkey, "RSA"))
		return 1;
	if (EVP_PKEY_is_a(pkey, "SM2"))
		return 2;
	if (EVP_PKEY_is_a(pkey, "EC")) {
		EVP_PKEY_get_group_name(pkey, group, sizeof(group), NULL);
		return strcmp(group, "SM2") == 0 ? 2 : 4;
	}
	return 0;
}

/* A key on the SM2 curve as an SM2 key (PEM gives it as an EC key); other keys as they are. */
static EVP_PKEY *as_sm2(EVP_PKEY *pkey, int priv)
{
	unsigned char pub[65];
	size_t publen = 0;
	BIGNUM *d = NULL;
	EVP_PKEY *sm2;
	if (pkey == NULL || key_algorithm(pkey) != 2 || EVP_PKEY_is_a(pkey, "SM2"))
		return pkey;
	if (!EVP_PKEY_get_octet_string_param(pkey, OSSL_PKEY_PARAM_PUB_KEY, pub, sizeof(pub), &publen)
	    || (priv && !EVP_PKEY_get_bn_param(pkey, OSSL_PKEY_PARAM_PRIV_KEY, &d)))
		sm2 = NULL;
	else
		sm2 = sm2_from(pub, publen, d);
	BN_free(d);
	EVP_PKEY_free(pkey);
	return sm2;
}

/* ---------- HSGmSSLHelper ---------- */

JNIEXPORT void JNICALL Java_com_wellebex_securitygmu_HSGmSSLHelper_initialize(JNIEnv *env, jobject obj)
{
	(void)env;
	(void)obj;
	OPENSSL_init_crypto(0, NULL);
}

static EVP_PKEY *generate(const char *type, const char *group, unsigned int bits)
{
	EVP_PKEY_CTX *ctx = EVP_PKEY_CTX_new_from_name(NULL, type, NULL);
	EVP_PKEY *pkey = NULL;
	if (ctx == NULL || EVP_PKEY_keygen_init(ctx) <= 0
	    || (group != NULL && EVP_PKEY_CTX_set_group_name(ctx, group) <= 0)
	    || (bits != 0 && EVP_PKEY_CTX_set_rsa_keygen_bits(ctx, (int)bits) <= 0)
	    || EVP_PKEY_generate(ctx, &pkey) <= 0)
		pkey = NULL;
	EVP_PKEY_CTX_free(ctx);
	return pkey;
}

JNIEXPORT jobjectArray JNICALL Java_com_wellebex_securitygmu_HSGmSSLHelper_SM2GenerateKey(JNIEnv *env, jobject obj)
{
	EVP_PKEY *pkey = generate("SM2", "SM2", 0);
	BIGNUM *d = NULL;
	unsigned char priv[32], pub[65];
	size_t publen = 0;
	jobjectArray keys = NULL;
	(void)obj;
	if (pkey != NULL && EVP_PKEY_get_bn_param(pkey, OSSL_PKEY_PARAM_PRIV_KEY, &d)
	    && BN_bn2binpad(d, priv, sizeof(priv)) == sizeof(priv)
	    && EVP_PKEY_get_octet_string_param(pkey, OSSL_PKEY_PARAM_PUB_KEY, pub, sizeof(pub), &publen)
	    && publen == sizeof(pub)) {
		char *privhex = to_hex(priv, sizeof(priv)), *pubhex = to_hex(pub, sizeof(pub));
		keys = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "[B"), NULL);
		(*env)->SetObjectArrayElement(env, keys, 0, new_bytes(env, (unsigned char *)privhex, strlen(privhex)));
		(*env)->SetObjectArrayElement(env, keys, 1, new_bytes(env, (unsigned char *)pubhex, strlen(pubhex)));
		free(privhex);
		free(pubhex);
	}
	OPENSSL_cleanse(priv, sizeof(priv));
	BN_clear_free(d);
	EVP_PKEY_free(pkey);
	return keys;
}

static jbyteArray sm2_crypt(JNIEnv *env, jbyteArray data, jbyteArray key, int encrypt)
{
	size_t inlen = 0, keylen = 0, outlen = 0;
	unsigned char *in = bytes_of(env, data, &inlen), *k = bytes_of(env, key, &keylen), *out = NULL;
	EVP_PKEY *pkey = k == NULL ? NULL : encrypt ? sm2_public_hex(k, keylen) : sm2_private_hex(k, keylen);
	jbyteArray res = NULL;
	if (pkey != NULL && in != NULL && (out = pkey_crypt(pkey, encrypt, in, inlen, &outlen)) != NULL)
		res = new_bytes(env, out, outlen);
	ERR_clear_error();
	EVP_PKEY_free(pkey);
	free(in);
	free(k);
	free(out);
	return res;
}

JNIEXPORT jbyteArray JNICALL Java_com_wellebex_securitygmu_HSGmSSLHelper_SM2Encrypt(JNIEnv *env, jobject obj, jbyteArray data, jbyteArray pub)
{
	(void)obj;
	return sm2_crypt(env, data, pub, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_wellebex_securitygmu_HSGmSSLHelper_SM2Decrypt(JNIEnv *env, jobject obj, jbyteArray data, jbyteArray priv)
{
	(void)obj;
	return sm2_crypt(env, data, priv, 0);
}

/* The private key d fixes the public point, so the given public key is not needed. */
JNIEXPORT jbyteArray JNICALL Java_com_wellebex_securitygmu_HSGmSSLHelper_SM2Sign(JNIEnv *env, jobject obj, jbyteArray data, jbyteArray priv, jbyteArray pub)
{
	size_t len = 0, keylen = 0, siglen = 128;
	unsigned char *in = bytes_of(env, data, &len), *k = bytes_of(env, priv, &keylen), sig[128];
	EVP_PKEY *pkey = k != NULL ? sm2_private_hex(k, keylen) : NULL;
	jbyteArray res = NULL;
	(void)obj;
	(void)pub;
	if (pkey != NULL && in != NULL && sm2_digest_sign(pkey, 1, in, len, sig, &siglen))
		res = new_bytes(env, sig, siglen);
	ERR_clear_error();
	EVP_PKEY_free(pkey);
	free(in);
	free(k);
	return res;
}

JNIEXPORT jint JNICALL Java_com_wellebex_securitygmu_HSGmSSLHelper_SM2Verify(JNIEnv *env, jobject obj, jbyteArray pub, jbyteArray data, jbyteArray sig)
{
	size_t keylen = 0, len = 0, siglen = 0;
	unsigned char *k = bytes_of(env, pub, &keylen), *in = bytes_of(env, data, &len), *s = bytes_of(env, sig, &siglen);
	EVP_PKEY *pkey = k != NULL ? sm2_public_hex(k, keylen) : NULL;
	int ok = pkey != NULL && in != NULL && s != NULL && sm2_digest_sign(pkey, 0, in, len, s, &siglen);
	(void)obj;
	ERR_clear_error();
	EVP_PKEY_free(pkey);
	free(k);
	free(in);
	free(s);
	return ok ? 1 : 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_wellebex_securitygmu_HSGmSSLHelper_SM3Digest(JNIEnv *env, jobject obj, jbyteArray data)
{
	size_t len = 0;
	unsigned char *in = bytes_of(env, data, &len), md[EVP_MAX_MD_SIZE];
	unsigned int mdlen = 0;
	jbyteArray res = NULL;
	(void)obj;
	if (in != NULL && EVP_Digest(in, len, md, &mdlen, EVP_sm3(), NULL))
		res = new_bytes(env, md, mdlen);
	free(in);
	return res;
}

/* SM4-ECB with PKCS#7 padding under the first 16 key bytes. */
static jbyteArray sm4_crypt(JNIEnv *env, jbyteArray data, jbyteArray key, int encrypt)
{
	size_t len = 0, keylen = 0, outlen = 0;
	unsigned char *in = bytes_of(env, data, &len), *k = bytes_of(env, key, &keylen), *out = NULL;
	jbyteArray res = NULL;
	if (in != NULL && k != NULL && keylen >= 16 && (out = sm4(encrypt, in, len, k, &outlen)) != NULL)
		res = new_bytes(env, out, outlen);
	ERR_clear_error();
	free(in);
	free(k);
	free(out);
	return res;
}

JNIEXPORT jbyteArray JNICALL Java_com_wellebex_securitygmu_HSGmSSLHelper_SM4Encrypt(JNIEnv *env, jobject obj, jbyteArray data, jbyteArray key)
{
	(void)obj;
	return sm4_crypt(env, data, key, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_wellebex_securitygmu_HSGmSSLHelper_SM4Decrypt(JNIEnv *env, jobject obj, jbyteArray data, jbyteArray key)
{
	(void)obj;
	return sm4_crypt(env, data, key, 0);
}

/* ---------- GmSSL (HSSecurityManager) ---------- */

JNIEXPORT void JNICALL Java_com_wellebex_securitygmu_GmSSL_initialize(JNIEnv *env, jobject obj)
{
	(void)env;
	(void)obj;
	OPENSSL_init_crypto(0, NULL);
}

/* [private key PEM encrypted with keyPass, public key PEM]; spec is the RSA bits or EC curve size. */
JNIEXPORT jobjectArray JNICALL Java_com_wellebex_securitygmu_GmSSL_generateKeyPair(JNIEnv *env, jobject obj, jstring algorithm, jint spec, jstring keyPass)
{
	char *alg = chars_of(env, algorithm), *pass = chars_of(env, keyPass);
	EVP_PKEY *pkey = NULL;
	jobjectArray pair = NULL;
	jstring priv, pub;
	(void)obj;
	if (alg != NULL && strcmp(alg, "rsa") == 0)
		pkey = generate("RSA", NULL, spec > 0 ? (unsigned int)spec : 2048);
	else if (alg != NULL && strcmp(alg, "sm2") == 0)
		pkey = generate("SM2", "SM2", 0);
	else if (alg != NULL && strcmp(alg, "ecdsa") == 0)
		pkey = generate("EC", spec == 384 ? "secp384r1" : spec == 521 ? "secp521r1" : "prime256v1", 0);
	if (pkey != NULL && (priv = private_pem(env, pkey, pass)) != NULL && (pub = public_pem(env, pkey)) != NULL) {
		pair = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/String"), NULL);
		(*env)->SetObjectArrayElement(env, pair, 0, priv);
		(*env)->SetObjectArrayElement(env, pair, 1, pub);
	}
	EVP_PKEY_free(pkey);
	free(alg);
	free(pass);
	return pair;
}

/* The Base64 body of a PEM text, without its BEGIN/END lines and line breaks. */
JNIEXPORT jstring JNICALL Java_com_wellebex_securitygmu_GmSSL_getPublicKeyWithoutHead(JNIEnv *env, jobject obj, jstring pubKey)
{
	char *pem = chars_of(env, pubKey), *out, *p, *o;
	jstring s;
	(void)obj;
	if (pem == NULL)
		return NULL;
	out = o = malloc(strlen(pem) + 1);
	for (p = pem; *p != 0;) {
		char *end = strchr(p, '\n');
		size_t n = end != NULL ? (size_t)(end - p) : strlen(p);
		if (strncmp(p, "-----", 5) != 0) {
			size_t i;
			for (i = 0; i < n; i++)
				if (p[i] != '\r' && p[i] != ' ' && p[i] != '\t')
					*o++ = p[i];
		}
		p += n + (end != NULL ? 1 : 0);
	}
	*o = 0;
	s = (*env)->NewStringUTF(env, out);
	free(out);
	free(pem);
	return s;
}

JNIEXPORT jstring JNICALL Java_com_wellebex_securitygmu_GmSSL_getPublicKeyFromCert(JNIEnv *env, jobject obj, jstring cert, jstring keyPass)
{
	char *pem = chars_of(env, cert);
	X509 *x = pem != NULL ? read_cert(pem) : NULL;
	EVP_PKEY *pkey = x != NULL ? X509_get0_pubkey(x) : NULL;
	jstring s = pkey != NULL ? public_pem(env, pkey) : NULL;
	(void)obj;
	(void)keyPass;
	ERR_clear_error();
	X509_free(x);
	free(pem);
	return s;
}

JNIEXPORT jint JNICALL Java_com_wellebex_securitygmu_GmSSL_getAlgorithm(JNIEnv *env, jobject obj, jstring cert)
{
	char *pem = chars_of(env, cert);
	X509 *x = pem != NULL ? read_cert(pem) : NULL;
	int alg = x != NULL ? key_algorithm(X509_get0_pubkey(x)) : 0;
	(void)obj;
	ERR_clear_error();
	X509_free(x);
	free(pem);
	return alg;
}

/* Re-writes a private key PEM: opened with oldPass, written with newPass (none when empty). */
static jstring rewrite_private(JNIEnv *env, jbyteArray key, const char *oldPass, jstring newPass)
{
	size_t len = 0;
	unsigned char *pem = bytes_of(env, key, &len);
	char *pass = chars_of(env, newPass);
	EVP_PKEY *pkey = pem != NULL ? read_private(pem, len, oldPass) : NULL;
	jstring s = pkey != NULL ? private_pem(env, pkey, pass) : NULL;
	ERR_clear_error();
	EVP_PKEY_free(pkey);
	free(pem);
	free(pass);
	return s;
}

/* The plain private key PEM of key (a PEM encrypted with keyPass); null if keyPass is wrong. */
JNIEXPORT jstring JNICALL Java_com_wellebex_securitygmu_GmSSL_getPrivateKey(JNIEnv *env, jobject obj, jstring alg, jbyteArray key, jstring keyPass)
{
	char *pass = chars_of(env, keyPass);
	jstring s = rewrite_private(env, key, pass != NULL ? pass : "", NULL);
	(void)obj;
	(void)alg;
	free(pass);
	return s;
}

/* The plain private key PEM key, encrypted with keyPass. */
JNIEXPORT jstring JNICALL Java_com_wellebex_securitygmu_GmSSL_getCipherPrivateKey(JNIEnv *env, jobject obj, jstring alg, jbyteArray key, jstring keyPass)
{
	(void)obj;
	(void)alg;
	return rewrite_private(env, key, "", keyPass);
}

/*
 * Signs data with the private key PEM key opened with keyPass. SM2 signs data as the
 * digest it is; RSA and ECDSA sign data with the digest named by mdName.
 */
JNIEXPORT jbyteArray JNICALL Java_com_wellebex_securitygmu_GmSSL_sign(JNIEnv *env, jobject obj, jstring algorithm, jstring mdName, jbyteArray data, jbyteArray key, jstring keyPass)
{
	size_t len = 0, keylen = 0, siglen = 0;
	unsigned char *in = bytes_of(env, data, &len), *pem = bytes_of(env, key, &keylen), *sig = NULL;
	char *md = chars_of(env, mdName), *pass = chars_of(env, keyPass);
	EVP_PKEY *pkey = pem != NULL ? as_sm2(read_private(pem, keylen, pass != NULL ? pass : ""), 1) : NULL;
	jbyteArray res = NULL;
	int ok = 0;
	(void)obj;
	(void)algorithm;
	if (pkey != NULL && in != NULL && EVP_PKEY_is_a(pkey, "SM2")) {
		EVP_PKEY_CTX *ctx = EVP_PKEY_CTX_new_from_pkey(NULL, pkey, NULL);
		ok = ctx != NULL && EVP_PKEY_sign_init(ctx) > 0 && EVP_PKEY_sign(ctx, NULL, &siglen, in, len) > 0
			&& (sig = malloc(siglen)) != NULL && EVP_PKEY_sign(ctx, sig, &siglen, in, len) > 0;
		EVP_PKEY_CTX_free(ctx);
	} else if (pkey != NULL && in != NULL) {
		EVP_MD_CTX *mctx = EVP_MD_CTX_new();
		ok = mctx != NULL && EVP_DigestSignInit_ex(mctx, NULL, md, NULL, NULL, pkey, NULL) > 0
			&& EVP_DigestSign(mctx, NULL, &siglen, in, len) > 0
			&& (sig = malloc(siglen)) != NULL && EVP_DigestSign(mctx, sig, &siglen, in, len) > 0;
		EVP_MD_CTX_free(mctx);
	}
	if (ok)
		res = new_bytes(env, sig, siglen);
	ERR_clear_error();
	EVP_PKEY_free(pkey);
	free(in);
	free(pem);
	free(sig);
	free(md);
	free(pass);
	return res;
}

/* Encrypts plain with the public key PEM pubPem: RSA PKCS#1 v1.5 or SM2. */
JNIEXPORT jbyteArray JNICALL Java_com_wellebex_securitygmu_GmSSL_publicKeyEncrypt(JNIEnv *env, jobject obj, jstring algorithm, jbyteArray plain, jbyteArray pubPem)
{
	size_t len = 0, keylen = 0, outlen = 0;
	unsigned char *in = bytes_of(env, plain, &len), *pem = bytes_of(env, pubPem, &keylen), *out = NULL;
	EVP_PKEY *pkey = pem != NULL ? as_sm2(read_public(pem, keylen), 0) : NULL;
	jbyteArray res = NULL;
	(void)obj;
	(void)algorithm;
	if (pkey != NULL && in != NULL && (out = pkey_crypt(pkey, 1, in, len, &outlen)) != NULL)
		res = new_bytes(env, out, outlen);
	ERR_clear_error();
	EVP_PKEY_free(pkey);
	free(in);
	free(pem);
	free(out);
	return res;
}

/* Decrypts cipher with the private key PEM key opened with keyPass. */
JNIEXPORT jbyteArray JNICALL Java_com_wellebex_securitygmu_GmSSL_publicKeyDecrypt(JNIEnv *env, jobject obj, jstring algorithm, jint isPath, jstring keyPass, jbyteArray key, jbyteArray cipher)
{
	size_t len = 0, keylen = 0, outlen = 0;
	unsigned char *in = bytes_of(env, cipher, &len), *pem = bytes_of(env, key, &keylen), *out = NULL;
	char *pass = chars_of(env, keyPass);
	EVP_PKEY *pkey = pem != NULL ? as_sm2(read_private(pem, keylen, pass != NULL ? pass : ""), 1) : NULL;
	jbyteArray res = NULL;
	(void)obj;
	(void)algorithm;
	(void)isPath;
	if (pkey != NULL && in != NULL && (out = pkey_crypt(pkey, 0, in, len, &outlen)) != NULL)
		res = new_bytes(env, out, outlen);
	ERR_clear_error();
	EVP_PKEY_free(pkey);
	free(in);
	free(pem);
	free(out);
	free(pass);
	return res;
}

/* PKCS#12 (DER) of the certificate PEM and the private key PEM opened with passwd, under passwd. */
JNIEXPORT jbyteArray JNICALL Java_com_wellebex_securitygmu_GmSSL_generateP12Cert(JNIEnv *env, jobject obj, jstring alias, jstring certPem, jstring keyPem, jstring passwd)
{
	char *name = chars_of(env, alias), *certText = chars_of(env, certPem), *keyText = chars_of(env, keyPem);
	char *pass = chars_of(env, passwd);
	X509 *x = certText != NULL ? read_cert(certText) : NULL;
	EVP_PKEY *pkey = keyText != NULL ? read_private((unsigned char *)keyText, strlen(keyText), pass != NULL ? pass : "") : NULL;
	PKCS12 *p12 = x != NULL && pkey != NULL ? PKCS12_create(pass, name, pkey, x, NULL, 0, 0, 0, 0, 0) : NULL;
	unsigned char *der = NULL;
	int len = p12 != NULL ? i2d_PKCS12(p12, &der) : -1;
	jbyteArray res = len > 0 ? new_bytes(env, der, (size_t)len) : NULL;
	(void)obj;
	ERR_clear_error();
	OPENSSL_free(der);
	PKCS12_free(p12);
	EVP_PKEY_free(pkey);
	X509_free(x);
	free(name);
	free(certText);
	free(keyText);
	free(pass);
	return res;
}
