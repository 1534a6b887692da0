/*
 * Stand-in for the app's native request signer libfizz_crypto (its binary can't be had): the two
 * JNI functions NativeUtils declares. The signature is a 64-bit FNV-1a digest of the input, in hex;
 * the stub back end checks no signature. Built by tools/android.sh into target/native.
 */
#include <jni.h>
#include <stdio.h>
#include <stdint.h>

static jstring digest(JNIEnv *env, jstring first, jstring second) {
    uint64_t hash = 1469598103934665603ULL;
    jstring parts[2] = {first, second};
    for (int i = 0; i < 2; i++) {
        if (parts[i] == NULL) {
            continue;
        }
        const char *text = (*env)->GetStringUTFChars(env, parts[i], NULL);
        for (const char *c = text; *c; c++) {
            hash = (hash ^ (unsigned char) *c) * 1099511628211ULL;
        }
        (*env)->ReleaseStringUTFChars(env, parts[i], text);
    }
    char out[17];
    snprintf(out, sizeof out, "%016llx", (unsigned long long) hash);
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL Java_com_syravel_chat_common_utils_NativeUtils_getSign(
        JNIEnv *env, jclass clazz, jstring params, jstring tsSuffix) {
    return digest(env, params, tsSuffix);
}

JNIEXPORT jstring JNICALL Java_com_syravel_chat_common_utils_NativeUtils_getSignTemp(
        JNIEnv *env, jclass clazz, jstring params) {
    return digest(env, params, NULL);
}
