/*
 * Wraps a request body so that writing it passes through a counting sink, which reports the
 * running byte total to the listener after each chunk reaches the real sink.
 */
package lib.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 包一层请求体，写出时回报上传进度
 */
public class ProgressRequestBody extends RequestBody {

	private final RequestBody body;
	private final ProgressListener listener;

	public ProgressRequestBody(RequestBody body, ProgressListener listener) {
		this.body = body;
		this.listener = listener;
	}

	@Override
	public MediaType contentType() {
		return body.contentType();
	}

	@Override
	public long contentLength() throws IOException {
		return body.contentLength();
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		// total is -1 when the wrapped body's length is unknown, and then done is never reported
		// as true.
		final long total = contentLength();
		Sink counting = new ForwardingSink(sink) {
			long written;

			@Override
			public void write(Buffer source, long byteCount) throws IOException {
				super.write(source, byteCount);
				written += byteCount;
				// Called once per chunk; done becomes true when the written count reaches the
				// declared length.
				if (listener != null) listener.onProgress(written, total, written == total);
			}
		};
		// Buffering the counting sink and then flushing it makes every byte pass through the count
		// before writeTo returns.
		BufferedSink buffered = Okio.buffer(counting);
		body.writeTo(buffered);
		buffered.flush();
	}
}
