/*
 * Stand-in for the app's native library "native-lib", whose source is not here. It gives the five
 * JNI functions the Java code declares with values made for the stand-ins: the Realm key, the
 * environment (the API base URL comes from RE_API_URL, by default the API server stand-in on this
 * machine), the stand-ins' RSA key pair (read from RE_KEY_DIR, set when the library is built) and
 * an API user id.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define DEFAULT_API_URL "http://127.0.0.1:8093"

static jstring read_key(JNIEnv *env, const char *name) {
    char path[1024], text[4096];
    snprintf(path, sizeof path, "%s/%s", RE_KEY_DIR, name);
    FILE *file = fopen(path, "r");
    if (file == NULL) {
        return NULL;
    }
    size_t length = fread(text, 1, sizeof text - 1, file);
    fclose(file);
    while (length > 0 && (text[length - 1] == '\n' || text[length - 1] == '\r')) {
        length--;
    }
    text[length] = '\0';
    return (*env)->NewStringUTF(env, text);
}

JNIEXPORT jbyteArray JNICALL Java_life_myre_re_app_App_getRealmKey(JNIEnv *env, jclass type) {
    jbyte key[64];
    for (int i = 0; i < 64; i++) {
        key[i] = (jbyte) (i * 37 + 11);
    }
    jbyteArray result = (*env)->NewByteArray(env, 64);
    (*env)->SetByteArrayRegion(env, result, 0, 64, key);
    return result;
}

JNIEXPORT jstring JNICALL Java_life_myre_re_app_AppProperty_getEnvInfo(JNIEnv *env, jclass type) {
    const char *url = getenv("RE_API_URL");
    if (url == NULL || *url == '\0') {
        url = DEFAULT_API_URL;
    }
    char json[2048];
    snprintf(json, sizeof json, "{\"url\":\"%s\",\"officialUrl\":\"%s/web\",\"isProd\":false}", url, url);
    return (*env)->NewStringUTF(env, json);
}

JNIEXPORT jstring JNICALL Java_life_myre_re_data_api_ReApi_getPrivateKey(JNIEnv *env, jclass type) {
    return read_key(env, "private.b64");
}

JNIEXPORT jstring JNICALL Java_life_myre_re_data_api_ReApi_getPublicKey(JNIEnv *env, jclass type) {
    return read_key(env, "public.b64");
}

JNIEXPORT jstring JNICALL Java_life_myre_re_data_api_ReApi_getApiUserId(JNIEnv *env, jclass type) {
    return (*env)->NewStringUTF(env, "stand-in-app");
}
