/* The native half of NdkAes: AES-128-CBC with PKCS#7 padding through OpenSSL's libcrypto. */
#include <jni.h>
#include <stdlib.h>
#include <openssl/evp.h>

static const unsigned char KEY[16] = {
    0x4e, 0x64, 0x6b, 0x41, 0x65, 0x73, 0x2d, 0x4b, 0x65, 0x79, 0x21, 0x7a, 0x39, 0x51, 0x31, 0x6d};
static const unsigned char IV[16] = {
    0x49, 0x76, 0x2d, 0x30, 0x66, 0x2d, 0x4e, 0x64, 0x6b, 0x41, 0x65, 0x73, 0x23, 0x37, 0x52, 0x63};

/* mode 0 encrypts, any other decrypts; NULL when the cipher fails. */
JNIEXPORT jbyteArray JNICALL
Java_com_jalrolix_cs_ndkaes_NdkAes_nativeCrypt(JNIEnv *env, jclass cls, jbyteArray input, jint mode)
{
    jsize len = (*env)->GetArrayLength(env, input);
    jbyte *in = (*env)->GetByteArrayElements(env, input, NULL);
    unsigned char *out = malloc(len + 16);
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    int n = 0, last = 0;
    jbyteArray result = NULL;

    if (in && out && ctx
        && EVP_CipherInit_ex(ctx, EVP_aes_128_cbc(), NULL, KEY, IV, mode == 0)
        && EVP_CipherUpdate(ctx, out, &n, (const unsigned char *) in, len)
        && EVP_CipherFinal_ex(ctx, out + n, &last)) {
        result = (*env)->NewByteArray(env, n + last);
        if (result)
            (*env)->SetByteArrayRegion(env, result, 0, n + last, (const jbyte *) out);
    }
    EVP_CIPHER_CTX_free(ctx);
    free(out);
    if (in)
        (*env)->ReleaseByteArrayElements(env, input, in, JNI_ABORT);
    return result;
}
