/*
 * Wraps a response body so that reading through source reports the running byte total and the end
 * of the stream to the listener.
 */
package lib.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 包一层响应体，读取时回报下载进度
 */
public class ProgressResponseBody extends ResponseBody {

	private final ResponseBody body;
	private final ProgressListener listener;
	private BufferedSource source;

	public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
		this.body = body;
		this.listener = listener;
	}

	@Override
	public MediaType contentType() {
		return body.contentType();
	}

	@Override
	public long contentLength() {
		return body.contentLength();
	}

	@Override
	public BufferedSource source() {
		// The wrapped source is built once and reused, so the byte count keeps running across
		// calls.
		if (source == null) {
			source = Okio.buffer(new ForwardingSource(body.source()) {
				long read;

				@Override
				public long read(Buffer sink, long byteCount) throws IOException {
					long n = super.read(sink, byteCount);
					if (n != -1) read += n;
					// Reports on every read, including the final one that returns -1 with done
					// true; total is -1 when the length is unknown.
					if (listener != null) listener.onProgress(read, body.contentLength(), n == -1);
					return n;
				}
			});
		}
		return source;
	}
}
