// Stand-in for the app's backend: file area (member files, uploads, file detail, rename, delete, the
// web server address) and the uploaded files themselves, served back by their path.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of MineMeetFilement / UpDateMineMeetFilement, UpFileActivity, OpenFileActivity,
 * MyFileActivity, the avatar and rich-text uploads (MineDetailsActivity, RichTextActivity) and the
 * H5 address (MineFragment, MeetSucceedActivity). Uploaded bytes are kept in memory and served at
 * {@code /files/<id>/<name>}, the filePath the app is given.
 */
public class FileApi {

    /** One uploaded file. */
    public static class StoredFile {
        public String id;
        public String ownerId;
        /** modelType of the upload: member (my files), headImg, normal... */
        public String modelType;
        public String name;
        public String contentType;
        public byte[] data;
        public String createDate;

        public String type() {
            int dot = name.lastIndexOf('.');
            return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        }
    }

    public static class State {
        public final Map<String, StoredFile> files = new LinkedHashMap<>();
    }

    static final String FILES_PATH = "/files/";

    public static void register(StubServer s) {
        s.route("/api/member/file/list", FileApi::memberFiles);
        s.route("/api/file/upload", FileApi::upload);
        s.route("/api/file/detail", FileApi::detail);
        s.route("/api/file/delete", FileApi::delete);
        s.route("/api/file/rename", FileApi::rename);
        s.route("/api/webServer/get", FileApi::webServer);
        s.routePrefix(FILES_PATH, FileApi::serve);
    }

    static State state(Request r) {
        return r.store().area(State.class);
    }

    /** The stored file by id, or refused with "文件不存在". */
    public static StoredFile file(Store store, String id) {
        StoredFile f = id == null ? null : store.area(State.class).files.get(id);
        if (f == null) {
            throw new ApiError(ApiError.NOT_FOUND, "文件不存在");
        }
        return f;
    }

    static StoredFile own(Request r, Account a) {
        StoredFile f = file(r.store(), r.require("id"));
        if (!a.id.equals(f.ownerId)) {
            throw new ApiError(ApiError.NOT_FOUND, "文件不存在");
        }
        return f;
    }

    static String path(Request r, StoredFile f) {
        try {
            return r.server().url() + FILES_PATH + f.id + "/" + URLEncoder.encode(f.name, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fields of the app's FileDetailBean (and UpFileBean) plus the id. */
    static JSONObject detailJson(Request r, StoredFile f) {
        JSONObject o = new JSONObject(true);
        o.put("id", f.id);
        o.put("fileId", f.id);
        o.put("fileName", f.name);
        o.put("filePath", path(r, f));
        o.put("fileType", f.type());
        o.put("fileSize", String.valueOf(f.data.length));
        o.put("createDate", f.createDate);
        return o;
    }

    /** header token -> [MineFileListBean] of the caller's own files, newest first */
    static Reply memberFiles(Request r) {
        Account a = r.requireAccount();
        List<JSONObject> out = new ArrayList<>();
        for (StoredFile f : state(r).files.values()) {
            if (a.id.equals(f.ownerId) && "member".equals(f.modelType)) {
                JSONObject o = new JSONObject(true);
                o.put("fileId", f.id);
                o.put("fileName", f.name);
                o.put("fileSize", String.valueOf(f.data.length));
                o.put("status", "0");
                out.add(0, o);
            }
        }
        return Reply.list(out);
    }

    /**
     * multipart: one file part (any field name), optional file_name (the name to keep, else the
     * part's file name); query modelType (member when absent; headImg also becomes the caller's
     * avatar) -> [FileDetailBean]
     */
    static Reply upload(Request r) {
        Account a = r.requireAccount();
        Request.Upload u = r.anyFile();
        if (u == null || u.data.length == 0) {
            return Reply.fail(ApiError.MISSING_PARAM, "请选择要上传的文件");
        }
        String name = r.param("file_name");
        if (name == null || name.trim().isEmpty()) {
            name = u.filename;
        }
        String modelType = r.param("modelType");
        StoredFile f = new StoredFile();
        f.id = r.store().nextId();
        f.ownerId = a.id;
        f.modelType = modelType == null || modelType.isEmpty() ? "member" : modelType;
        f.name = name.trim();
        f.data = u.data;
        String guessed = URLConnection.guessContentTypeFromName(f.name);
        f.contentType = guessed != null ? guessed : "application/octet-stream";
        f.createDate = Store.now();
        state(r).files.put(f.id, f);
        if ("headImg".equals(f.modelType)) {
            a.headImg = path(r, f);
        }
        return Reply.ok(detailJson(r, f)).msg("上传成功");
    }

    /** id -> [FileDetailBean] */
    static Reply detail(Request r) {
        r.requireAccount();
        return Reply.ok(detailJson(r, file(r.store(), r.require("id"))));
    }

    /** id (the caller's own file) */
    static Reply delete(Request r) {
        Account a = r.requireAccount();
        state(r).files.remove(own(r, a).id);
        return Reply.ok().msg("删除成功");
    }

    /** id (the caller's own file), newFileName */
    static Reply rename(Request r) {
        Account a = r.requireAccount();
        StoredFile f = own(r, a);
        f.name = r.require("newFileName").trim();
        return Reply.ok().msg("修改成功");
    }

    /** -> [WebH5Bean] webServerUri: where the H5 pages (recommend.html...) live */
    static Reply webServer(Request r) {
        JSONObject o = new JSONObject(true);
        o.put("webServerUri", r.server().url());
        return Reply.ok(o);
    }

    /** GET /files/<id>/<name>: the uploaded bytes */
    static Reply serve(Request r) throws UnsupportedEncodingException {
        String rest = r.path().substring(FILES_PATH.length());
        int slash = rest.indexOf('/');
        String id = URLDecoder.decode(slash < 0 ? rest : rest.substring(0, slash), "UTF-8");
        StoredFile f = r.store().area(State.class).files.get(id);
        if (f == null) {
            return Reply.status(404, "not found");
        }
        return Reply.bytes(200, f.contentType, f.data);
    }
}
