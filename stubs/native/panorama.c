/*
 * Stand-in for the street-view engine libpanoramaAmapV1.0 behind com.amap.panorama.util.PanoramaApi's
 * native methods (the real engine is not rebuilt). It keeps the camera, the view point and the
 * markers (ids, visibility) so that what the Java side sets reads back; it loads and draws nothing.
 * A view point set starts a load at once; the next frame (nativeDrawIteration) ends it. The engine's
 * angles run opposite to the API's (PanoramaView.setCamera hands them negated), so the camera is
 * read back negated. Methods nothing calls (nativeOnDestroy, nativeGetStatus, nativeSetHideUI,
 * nativeSetFovThreshold, SetVerticalAngleBottom) are left out. Built by pom.xml with gcc.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

#define F(name) JNICALL Java_com_amap_panorama_util_PanoramaApi_##name
#define MAXMARKS 64

static float fov = 75, pitch, heading;
static char viewPoint[128];
static int loading;
static struct { char id[64]; int visible; } marks[MAXMARKS];
static int nmarks;
static jobject api; /* the PanoramaApi the engine's callbacks go to */

static void create(JNIEnv *env, jclass cls) {
	if (!api) api = (*env)->NewGlobalRef(env, (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V")));
}

static void callback(JNIEnv *env, jclass cls, const char *name) {
	create(env, cls);
	(*env)->CallVoidMethod(env, api, (*env)->GetMethodID(env, cls, name, "()V"));
}

static void copy(JNIEnv *env, jstring s, char *to, size_t n) {
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(to, n, "%s", c);
	(*env)->ReleaseStringUTFChars(env, s, c);
}

static int find(JNIEnv *env, jstring id) {
	char c[64];
	copy(env, id, c, sizeof c);
	for (int i = 0; i < nmarks; i++) if (!strcmp(marks[i].id, c)) return i;
	return -1;
}

jboolean F(nativeOnCreate)(JNIEnv *env, jclass cls, jstring owner) {
	create(env, cls);
	return JNI_TRUE;
}
void F(nativeEnvJ2C)(JNIEnv *env, jclass cls, jstring json) {}
void F(nativeResize)(JNIEnv *env, jclass cls, jint w, jint h) {}
void F(nativeOnPause)(JNIEnv *env, jclass cls) {}
void F(nativeOnResume)(JNIEnv *env, jclass cls) {}
void F(nativeStopAnime)(JNIEnv *env, jclass cls) {}
void F(nativeSendEvent)(JNIEnv *env, jclass cls, jobject event) {}
void F(SetHideRoadName)(JNIEnv *env, jclass cls, jint hide) {}
void F(SetHideRoadDir)(JNIEnv *env, jclass cls, jint hide) {}

void F(nativeDrawIteration)(JNIEnv *env, jclass cls) {
	if (loading) {
		loading = 0;
		callback(env, cls, "nativeOnPanoLoadingEnd");
	}
}

jfloat F(nativeGetCameraFOV)(JNIEnv *env, jclass cls) { return fov; }
void F(nativeSetCameraFOV)(JNIEnv *env, jclass cls, jfloat f) { fov = f; }

void F(nativeSetAMapPanoramaCamera)(JNIEnv *env, jclass cls, jfloat f, jfloat p, jfloat h, jint duration) {
	fov = f; pitch = p; heading = h;
}

jobject F(nativeGetAMapPanoramaCamera)(JNIEnv *env, jclass cls) {
	jclass c = (*env)->FindClass(env, "com/amap/panorama/api/AMapPanoramaCamera");
	return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "(FFF)V"), fov, -pitch, -heading);
}

void F(nativeSetViewPointWihthID)(JNIEnv *env, jclass cls, jstring pid) {
	copy(env, pid, viewPoint, sizeof viewPoint);
	loading = 1;
	callback(env, cls, "nativeOnPanoLoadingStart");
}

jobject F(nativeGetViewPoint)(JNIEnv *env, jclass cls) {
	if (!viewPoint[0]) return NULL;
	jclass c = (*env)->FindClass(env, "com/amap/panorama/api/AMapPanorama");
	jobject p = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
	(*env)->CallVoidMethod(env, p, (*env)->GetMethodID(env, c, "setId", "(Ljava/lang/String;)V"), (*env)->NewStringUTF(env, viewPoint));
	return p;
}

jboolean F(nativeAddMarker)(JNIEnv *env, jclass cls, jdouble lat, jdouble lng, jdouble alt, jstring id, jobject o) {
	if (find(env, id) >= 0 || nmarks == MAXMARKS) return JNI_FALSE;
	copy(env, id, marks[nmarks].id, sizeof marks[0].id);
	marks[nmarks++].visible = 1;
	return JNI_TRUE;
}

jboolean F(TurnVisiableMark)(JNIEnv *env, jclass cls, jstring id, jboolean visible) {
	int i = find(env, id);
	if (i < 0) return JNI_FALSE;
	marks[i].visible = visible;
	return JNI_TRUE;
}

jboolean F(DelMark)(JNIEnv *env, jclass cls, jstring id) {
	int i = find(env, id);
	if (i < 0) return JNI_FALSE;
	marks[i] = marks[--nmarks];
	return JNI_TRUE;
}

void F(nativeclearAllMaker)(JNIEnv *env, jclass cls) { nmarks = 0; }
