/*
 * Stand-in for libtwOneAndroid.so, the native 3D meeting engine behind
 * mmw.twone.meeting3dsdk.Activity.ActivityPlayer and mmw.twone.meeting3dsdk.Notify.Client2App.
 * Built for the host JVM (System.loadLibrary("twOneAndroid")) so the Java flow around the
 * engine runs. It renders nothing and has no network. What it does:
 *  - keeps a small queue of protocol notifies and delivers them from nativeRun (the player's
 *    "ActivityMain" thread) through ActivityPlayer.NativeClientNotify(long handle): "ready"
 *    (protocol 0) once when a player first resumes (start), "exit" (protocol 1) after nativeExit;
 *    nativeRun returns false once exit has been delivered. The player that starts owns the
 *    session: one that only registers (nativeSetJNI) while it runs, as a helper screen's does,
 *    leaves it and its notifies with the running player;
 *  - takes the events the real engine raises from its scene and server (e.g. protocol 2, start
 *    live push, with the RTMP URL; 3, stop it) from the host through
 *    com.dalriren.vrmeet.threed.EngineEvents.raise(int protocol, String text) (the tests' side);
 *  - answers Client2App's GetProtocol / Read* / DestroyNotify for the handle it passed (a
 *    raised text is the notify's one string, read by ReadString; other reads give 0 / null);
 *  - records the commands it receives (Send3D*, SendUUIDName, audio, live show, app camera,
 *    photo choice, exit) as lines on stderr, and appended to the file named by the Java system
 *    property "twone.log" when it is set;
 *  - converts NV21 to I420 (planar Y, U, V) for real in nativeNV21ToYuv420p.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>

#define PROTOCOL_READY 0
#define PROTOCOL_EXIT 1
#define QUEUE_SIZE 32
#define SLOTS 8
#define PAYLOAD_SIZE 256
#define FRAME_USEC 16000

typedef struct {
	jshort protocol;
	unsigned char data[PAYLOAD_SIZE];
	int len;
} Pending;

typedef struct {
	jlong handle;          /* 0 = free */
	jshort protocol;
	unsigned char data[PAYLOAD_SIZE];
	int len;
	int pos;
} Notify;

static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static jobject g_player;          /* global ref to the ActivityPlayer whose session runs */
static jmethodID g_notify;        /* ActivityPlayer.NativeClientNotify(long) */
static char g_log_path[1024];
static Pending g_queue[QUEUE_SIZE];
static int g_queue_head, g_queue_count;
static Notify g_slots[SLOTS];
static jlong g_next_handle = 1;
static int g_exit_queued, g_exit_delivered, g_done;
static long g_camera_frames;

static void record(const char *fmt, ...)
{
	char line[1024];
	va_list ap;
	va_start(ap, fmt);
	vsnprintf(line, sizeof line, fmt, ap);
	va_end(ap);
	fprintf(stderr, "[twOneAndroid] %s\n", line);
	fflush(stderr);
	pthread_mutex_lock(&g_lock);
	if (g_log_path[0]) {
		FILE *f = fopen(g_log_path, "a");
		if (f) {
			fprintf(f, "%s\n", line);
			fclose(f);
		}
	}
	pthread_mutex_unlock(&g_lock);
}

/* A Java string as UTF-8 in buf ("" for null). */
static const char *utf(JNIEnv *env, jstring s, char *buf, size_t size)
{
	buf[0] = 0;
	if (s) {
		const char *c = (*env)->GetStringUTFChars(env, s, NULL);
		if (c) {
			snprintf(buf, size, "%s", c);
			(*env)->ReleaseStringUTFChars(env, s, c);
		}
	}
	return buf;
}

/* Caller holds g_lock. text (may be NULL) becomes the payload: u16 length + UTF-8. */
static void queue_protocol(jshort protocol, const char *text)
{
	if (g_queue_count < QUEUE_SIZE) {
		Pending *p = &g_queue[(g_queue_head + g_queue_count) % QUEUE_SIZE];
		p->protocol = protocol;
		p->len = 0;
		if (text) {
			int n = (int) strlen(text);
			if (n > PAYLOAD_SIZE - 2)
				n = PAYLOAD_SIZE - 2;
			p->data[0] = (unsigned char) (n >> 8);
			p->data[1] = (unsigned char) n;
			memcpy(p->data + 2, text, n);
			p->len = n + 2;
		}
		g_queue_count++;
	}
}

/* Caller holds g_lock. */
static Notify *find_notify(jlong handle)
{
	Notify *n = &g_slots[handle % SLOTS];
	return (handle != 0 && n->handle == handle) ? n : NULL;
}

/* ---- ActivityPlayer ---- */

#define PLAYER(ret, name) JNIEXPORT ret JNICALL Java_mmw_twone_meeting3dsdk_Activity_ActivityPlayer_##name

PLAYER(void, nativeSetJNI)(JNIEnv *env, jobject thiz)
{
	jclass cls = (*env)->GetObjectClass(env, thiz);
	jmethodID mid = (*env)->GetMethodID(env, cls, "NativeClientNotify", "(J)V");
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jmethodID getProperty = (*env)->GetStaticMethodID(env, sys, "getProperty",
		"(Ljava/lang/String;)Ljava/lang/String;");
	jstring key = (*env)->NewStringUTF(env, "twone.log");
	jstring path = (jstring) (*env)->CallStaticObjectMethod(env, sys, getProperty, key);
	char buf[sizeof g_log_path];

	utf(env, path, buf, sizeof buf);
	pthread_mutex_lock(&g_lock);
	g_notify = mid;
	memcpy(g_log_path, buf, sizeof g_log_path);
	pthread_mutex_unlock(&g_lock);
	record("SetJNI");
}

PLAYER(void, nativeSetApkPackageName)(JNIEnv *env, jobject thiz, jstring name)
{
	char b[256];
	record("SetApkPackageName %s", utf(env, name, b, sizeof b));
}

PLAYER(void, nativeSetWindowInfo)(JNIEnv *env, jobject thiz, jboolean portrait)
{
	record("SetWindowInfo portrait=%d", portrait ? 1 : 0);
}

PLAYER(void, nativeSetAssetManager)(JNIEnv *env, jobject thiz, jobject assets)
{
}

PLAYER(void, nativeSetSurface)(JNIEnv *env, jobject thiz, jobject surface)
{
	record("SetSurface");
}

PLAYER(void, nativeResize)(JNIEnv *env, jobject thiz, jint w, jint h, jint vw, jint vh)
{
	record("Resize %d %d %d %d", w, h, vw, vh);
}

PLAYER(void, nativeResume)(JNIEnv *env, jobject thiz)
{
	int first;
	pthread_mutex_lock(&g_lock);
	first = !g_player || !(*env)->IsSameObject(env, g_player, thiz);
	if (first) {   /* a new session, owned by this player */
		if (g_player)
			(*env)->DeleteGlobalRef(env, g_player);
		g_player = (*env)->NewGlobalRef(env, thiz);
		g_queue_head = g_queue_count = 0;
		memset(g_slots, 0, sizeof g_slots);
		g_exit_queued = g_exit_delivered = g_done = 0;
		g_camera_frames = 0;
		queue_protocol(PROTOCOL_READY, NULL);
	}
	pthread_mutex_unlock(&g_lock);
	record(first ? "Resume (start: ready queued)" : "Resume");
}

PLAYER(jboolean, nativePause)(JNIEnv *env, jobject thiz)
{
	record("Pause");
	return JNI_TRUE;
}

PLAYER(void, nativeDone)(JNIEnv *env, jobject thiz)
{
	pthread_mutex_lock(&g_lock);
	g_done = 1;
	pthread_mutex_unlock(&g_lock);
	record("Done");
}

PLAYER(void, nativeExit)(JNIEnv *env, jobject thiz)
{
	int queued = 0;
	pthread_mutex_lock(&g_lock);
	if (!g_exit_queued) {
		g_exit_queued = 1;
		queue_protocol(PROTOCOL_EXIT, NULL);
		queued = 1;
	}
	pthread_mutex_unlock(&g_lock);
	record(queued ? "Exit (exit queued)" : "Exit");
}

/* One engine frame of the session's player: deliver at most one queued notify, otherwise wait a frame. */
PLAYER(jboolean, nativeRun)(JNIEnv *env, jobject thiz)
{
	jshort protocol = -1;
	jlong handle = 0;
	jmethodID notify;
	jobject player;
	int mine, ended;

	pthread_mutex_lock(&g_lock);
	mine = g_player && (*env)->IsSameObject(env, g_player, thiz);
	if (!mine || g_exit_delivered || g_done) {
		ended = mine && g_exit_delivered;
		pthread_mutex_unlock(&g_lock);
		usleep(FRAME_USEC);
		return ended ? JNI_FALSE : JNI_TRUE;
	}
	if (g_queue_count > 0) {
		Notify *n;
		Pending *p = &g_queue[g_queue_head];
		protocol = p->protocol;
		handle = g_next_handle++;
		n = &g_slots[handle % SLOTS];
		memset(n, 0, sizeof *n);
		n->handle = handle;
		n->protocol = protocol;
		memcpy(n->data, p->data, p->len);
		n->len = p->len;
		g_queue_head = (g_queue_head + 1) % QUEUE_SIZE;
		g_queue_count--;
	}
	notify = g_notify;
	player = g_player;
	pthread_mutex_unlock(&g_lock);

	if (handle == 0) {
		usleep(FRAME_USEC);
		return JNI_TRUE;
	}
	record("Notify protocol=%d", protocol);
	(*env)->CallVoidMethod(env, player, notify, handle);

	pthread_mutex_lock(&g_lock);
	{
		Notify *n = find_notify(handle);
		if (n)
			n->handle = 0;   /* the notify lives only for the callback */
	}
	if (protocol == PROTOCOL_EXIT)
		g_exit_delivered = 1;
	pthread_mutex_unlock(&g_lock);
	/* A Java exception from the callback stays pending and is thrown from nativeRun. */
	return protocol == PROTOCOL_EXIT ? JNI_FALSE : JNI_TRUE;
}

PLAYER(void, nativeInputKey)(JNIEnv *env, jobject thiz, jint deviceId, jint action, jint keyCode, jint meta)
{
}

PLAYER(void, nativeKeysPressed)(JNIEnv *env, jobject thiz, jstring str)
{
}

PLAYER(void, nativeTouchesBegin)(JNIEnv *env, jobject thiz, jint pid, jfloat x, jfloat y)
{
}

PLAYER(void, nativeTouchesEnd)(JNIEnv *env, jobject thiz, jint pid, jfloat x, jfloat y)
{
}

PLAYER(void, nativeTouchesMove)(JNIEnv *env, jobject thiz, jintArray pids, jfloatArray xs, jfloatArray ys)
{
}

PLAYER(void, nativeTouchesCancel)(JNIEnv *env, jobject thiz, jintArray pids, jfloatArray xs, jfloatArray ys)
{
}

PLAYER(void, nativeKeyboardHeight)(JNIEnv *env, jobject thiz, jint height)
{
}

PLAYER(void, nativeKeyboardResume)(JNIEnv *env, jobject thiz)
{
}

PLAYER(void, nativeChoicePhoto)(JNIEnv *env, jclass cls, jint caseId)
{
	record("ChoicePhoto %d", caseId);
}

/* NV21 (Y plane, then interleaved V/U at quarter size) to I420 (Y, U, V planes). */
PLAYER(void, nativeNV21ToYuv420p)(JNIEnv *env, jobject thiz, jbyteArray nv21, jbyteArray yuv420p,
	jint width, jint height)
{
	jsize need, ySize, quarter, i;
	unsigned char *src, *dst;

	if (!nv21 || !yuv420p || width <= 0 || height <= 0)
		return;
	ySize = width * height;
	quarter = ySize / 4;
	need = ySize + 2 * quarter;
	if ((*env)->GetArrayLength(env, nv21) < need || (*env)->GetArrayLength(env, yuv420p) < need)
		return;
	src = (*env)->GetPrimitiveArrayCritical(env, nv21, NULL);
	dst = (*env)->GetPrimitiveArrayCritical(env, yuv420p, NULL);
	if (src && dst) {
		unsigned char *vu = src + ySize, *u = dst + ySize, *v = dst + ySize + quarter;
		memcpy(dst, src, ySize);
		for (i = 0; i < quarter; i++) {
			v[i] = vu[2 * i];
			u[i] = vu[2 * i + 1];
		}
	}
	if (dst)
		(*env)->ReleasePrimitiveArrayCritical(env, yuv420p, dst, 0);
	if (src)
		(*env)->ReleasePrimitiveArrayCritical(env, nv21, src, JNI_ABORT);
}

PLAYER(void, nativeOpenAppCamera)(JNIEnv *env, jobject thiz, jint format, jint w, jint h)
{
	pthread_mutex_lock(&g_lock);
	g_camera_frames = 0;
	pthread_mutex_unlock(&g_lock);
	record("OpenAppCamera format=%d %dx%d", format, w, h);
}

PLAYER(void, nativeCloseAppCamera)(JNIEnv *env, jobject thiz)
{
	long frames;
	pthread_mutex_lock(&g_lock);
	frames = g_camera_frames;
	pthread_mutex_unlock(&g_lock);
	record("CloseAppCamera frames=%ld", frames);
}

PLAYER(void, nativeWriterAppCameraData)(JNIEnv *env, jobject thiz, jbyteArray buf, jint linesize)
{
	if (!buf)
		return;
	pthread_mutex_lock(&g_lock);
	g_camera_frames++;
	pthread_mutex_unlock(&g_lock);
}

PLAYER(void, nativePauseAudio)(JNIEnv *env, jobject thiz)
{
	record("PauseAudio");
}

PLAYER(void, nativeResumeAudio)(JNIEnv *env, jobject thiz)
{
	record("ResumeAudio");
}

PLAYER(void, nativePauseLiveShow)(JNIEnv *env, jobject thiz)
{
	record("PauseLiveShow");
}

PLAYER(void, nativeResumeLiveShow)(JNIEnv *env, jobject thiz)
{
	record("ResumeLiveShow");
}

PLAYER(void, nativeSetLoudspeaker)(JNIEnv *env, jobject thiz, jboolean on)
{
	record("SetLoudspeaker %d", on ? 1 : 0);
}

PLAYER(void, nativeStartLiveShow)(JNIEnv *env, jobject thiz)
{
	record("StartLiveShow");
}

PLAYER(void, nativeExitLiveShow)(JNIEnv *env, jobject thiz)
{
	record("ExitLiveShow");
}

PLAYER(void, nativeSend3DMyZone)(JNIEnv *env, jobject thiz, jstring ip, jstring key)
{
	char a[256], b[256];
	record("Send3DMyZone ip=%s user=%s", utf(env, ip, a, sizeof a), utf(env, key, b, sizeof b));
}

PLAYER(void, nativeSend3DMeeting)(JNIEnv *env, jobject thiz, jstring ip, jstring key, jstring meeting)
{
	char a[256], b[256], c[256];
	record("Send3DMeeting ip=%s user=%s meeting=%s", utf(env, ip, a, sizeof a),
		utf(env, key, b, sizeof b), utf(env, meeting, c, sizeof c));
}

PLAYER(void, nativeSend3DPeopleDressUp)(JNIEnv *env, jobject thiz, jstring ip, jstring key)
{
	char a[256], b[256];
	record("Send3DPeopleDressUp ip=%s user=%s", utf(env, ip, a, sizeof a), utf(env, key, b, sizeof b));
}

PLAYER(void, nativeSendUUIDName)(JNIEnv *env, jobject thiz, jstring uuid, jstring name)
{
	char a[256], b[256];
	record("SendUUIDName uuid=%s name=%s", utf(env, uuid, a, sizeof a), utf(env, name, b, sizeof b));
}

/* ---- Client2App: typed reads from a notify's payload (big-endian; strings as u16 length + UTF-8) ---- */

#define NOTIFY(ret, name) JNIEXPORT ret JNICALL Java_mmw_twone_meeting3dsdk_Notify_Client2App_##name

/* Copies the next size payload bytes to out; 0 when the handle is gone or the payload is short. */
static int take(jlong handle, void *out, int size)
{
	int ok = 0;
	Notify *n;
	pthread_mutex_lock(&g_lock);
	n = find_notify(handle);
	if (n && n->pos + size <= n->len) {
		memcpy(out, n->data + n->pos, size);
		n->pos += size;
		ok = 1;
	}
	pthread_mutex_unlock(&g_lock);
	return ok;
}

static unsigned long long take_uint(jlong handle, int size)
{
	unsigned char b[8];
	unsigned long long v = 0;
	int i;
	if (!take(handle, b, size))
		return 0;
	for (i = 0; i < size; i++)
		v = (v << 8) | b[i];
	return v;
}

NOTIFY(jshort, nativeGetProtocol)(JNIEnv *env, jobject thiz, jlong handle)
{
	jshort protocol = -1;
	Notify *n;
	pthread_mutex_lock(&g_lock);
	n = find_notify(handle);
	if (n)
		protocol = n->protocol;
	pthread_mutex_unlock(&g_lock);
	return protocol;
}

NOTIFY(void, nativeDestroyNotify)(JNIEnv *env, jobject thiz, jlong handle)
{
	Notify *n;
	pthread_mutex_lock(&g_lock);
	n = find_notify(handle);
	if (n)
		n->handle = 0;
	pthread_mutex_unlock(&g_lock);
}

NOTIFY(jboolean, nativeReadBoolean)(JNIEnv *env, jobject thiz, jlong handle)
{
	return take_uint(handle, 1) ? JNI_TRUE : JNI_FALSE;
}

NOTIFY(jlong, nativeReadLong)(JNIEnv *env, jobject thiz, jlong handle)
{
	return (jlong) take_uint(handle, 8);
}

NOTIFY(jfloat, nativeReadFloat)(JNIEnv *env, jobject thiz, jlong handle)
{
	unsigned int bits = (unsigned int) take_uint(handle, 4);
	jfloat f;
	memcpy(&f, &bits, sizeof f);
	return f;
}

NOTIFY(jint, nativeReadInt)(JNIEnv *env, jobject thiz, jlong handle)
{
	return (jint) take_uint(handle, 4);
}

NOTIFY(jshort, nativeReadShort)(JNIEnv *env, jobject thiz, jlong handle)
{
	return (jshort) take_uint(handle, 2);
}

NOTIFY(jchar, nativeReadChar)(JNIEnv *env, jobject thiz, jlong handle)
{
	return (jchar) take_uint(handle, 2);
}

NOTIFY(jstring, nativeReadString)(JNIEnv *env, jobject thiz, jlong handle)
{
	unsigned char b[2];
	char s[PAYLOAD_SIZE + 1];
	int len;
	if (!take(handle, b, 2))
		return NULL;
	len = (b[0] << 8) | b[1];
	if (len > PAYLOAD_SIZE || !take(handle, s, len))
		return NULL;
	s[len] = 0;
	return (*env)->NewStringUTF(env, s);
}

/* ---- The host's side: an event the real engine would raise from its scene or server ---- */

JNIEXPORT void JNICALL Java_com_dalriren_vrmeet_threed_EngineEvents_raise(JNIEnv *env, jclass cls,
	jint protocol, jstring text)
{
	char b[PAYLOAD_SIZE];
	pthread_mutex_lock(&g_lock);
	queue_protocol((jshort) protocol, text ? utf(env, text, b, sizeof b) : NULL);
	pthread_mutex_unlock(&g_lock);
	record("Raise protocol=%d %s", protocol, text ? b : "");
}
