// Stand-in for Aliyun OSS, an outside service that can't be had here: the object storage that the app's Aliyun OSS SDK
// (OSSClient.putObject / asyncPutObject, its only OSS requests) uploads dynamics' videos to. The served config names
// the "aliyun" route with this endpoint, bucket and key pair. The bucket is bound, as OSS's custom domain, to this
// machine's name and the replacement's port (the SDK sends an IP endpoint no Host header unless the app sets one, which
// it doesn't), so an object's key is its path there; the stand-in serves the keys under PREFIX beside the API's paths.
// A PUT is signed "OSS <AccessKeyId>:<Base64 HMAC-SHA1 of the request>" and checked as OSS checks it; a GET reads the
// stored object back at the same address.
package stubs.server;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class OssApi {
    static final String BUCKET = "doulan-media", PREFIX = "oss/", ACCESS_ID = "stub-oss-id", ACCESS_KEY = "stub-oss-secret";
    private final StubServer s;
    private final Map<String, Db.Blob> objects = new HashMap<>();

    OssApi(StubServer s) { this.s = s; }

    /** The endpoint: the bucket's domain. */
    String endpoint() { return "http://localhost:" + s.port() + "/"; }

    /** The address a stored object is read at. */
    String url(String key) { return endpoint() + key; }

    /** The stored object, or null. */
    synchronized Db.Blob get(String key) { return objects.get(key); }

    /** Answers one request whose path starts with PREFIX. */
    void serve(StubServer.Req q, OutputStream out) throws Exception {
        String key = StubServer.Req.dec(q.path);
        Db.Blob o = get(key);
        if ("PUT".equals(q.method)) {
            // Only the signature is checked here. Unlike OSS, this stub does not refuse a Date far
            // from the server's clock with RequestTimeTooSkewed, and does not refuse a Content-MD5
            // that differs from the body with InvalidDigest.
            if (!sign(q, key).equals(q.headers.get("authorization"))) { error(out, 403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided."); return; }
            o = new Db.Blob(q.headers.getOrDefault("content-type", "application/octet-stream"), q.bytes);
            synchronized (this) { objects.put(key, o); }
            reply(out, 200, "application/xml", new byte[0], "ETag: \"" + String.format("%032X", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(o.data))) + "\"\r\n");
        } else if (o == null) error(out, 404, "NoSuchKey", "The specified key does not exist.");
        else reply(out, 200, o.type, "HEAD".equals(q.method) ? new byte[0] : o.data, "");
    }

    /** The Authorization header OSS expects: VERB, Content-MD5, Content-Type, Date, the x-oss- headers and /bucket/key, signed with the secret. */
    private static String sign(StubServer.Req q, String key) throws Exception {
        StringBuilder b = new StringBuilder(q.method + "\n" + q.headers.getOrDefault("content-md5", "") + "\n" + q.headers.getOrDefault("content-type", "") + "\n" + q.headers.getOrDefault("date", "") + "\n");
        for (String h : new TreeSet<>(q.headers.keySet())) if (h.startsWith("x-oss-")) b.append(h).append(':').append(q.headers.get(h)).append('\n');
        b.append('/').append(BUCKET).append('/').append(key);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(ACCESS_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return "OSS " + ACCESS_ID + ":" + Base64.getEncoder().encodeToString(mac.doFinal(b.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private static void error(OutputStream out, int status, String code, String msg) throws IOException {
        reply(out, status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + msg + "</Message><RequestId>"
                + UUID.randomUUID() + "</RequestId><HostId>" + BUCKET + "</HostId></Error>").getBytes(StandardCharsets.UTF_8), "");
    }

    private static void reply(OutputStream out, int status, String type, byte[] body, String headers) throws IOException {
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : status == 403 ? " Forbidden" : " Not Found") + "\r\nx-oss-request-id: " + UUID.randomUUID().toString().replace("-", "")
                + "\r\n" + headers + "Content-Type: " + type + "\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
