/*
 * Bridges one HTTP request to the native session. A cached response or a fresh fetch arrives as a
 * ResponseCallback call on the main thread, and the body is converted to UTF-8. Status, headers,
 * body and completion are then pushed to the session against the request's NativeHandle.
 * Cancelling stops further pushes and frees the handle once.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;

final class ResponseRequest extends CancellableRequest implements ResponseCallback {
    private final Bream nativeSink = Bream.instance;
    private NativeHandle requestHandle;
    private boolean cancelled;

    /**
     * RequestFactory.client must already exist, and createRequest creates it before building this
     * object. A cache hit is delivered at once; a miss is fetched, and when useCache is false the
     * fetched response is stored.
     */
    ResponseRequest(String url, String[] headers, int handleId, boolean useCache) {
        Bream nativeSink = Bream.instance;
        requestHandle = Bream.wrapHandle(handleId);

        Response response = RequestFactory.client.get(url);
        if (response != null) {
            HttpResponseTask.deliver(response, this);
        } else {
            AppServices.getHttpDispatcher().submit(new HttpResponseTask(url, headers, this, !useCache));
        }
    }

    /**
     * Calls a() on the handle at most once; nulling it turns later calls into no-ops.
     */
    private void release() {
        if (requestHandle != null) {
            requestHandle.a();
            requestHandle = null;
        }
    }

    @Override
    public final void cancel() {
        if (!cancelled) {
            cancelled = true;
            release();
        }
    }

    @Override
    public final void onSuccess(byte[] body, int statusCode, String contentType, String[] headers, String charsetName) {
        Charset charset = null;
        // A missing or unknown charset name leaves charset null, which ends in the "Invalid data"
        // error.
        if (!cancelled) {
            if (charsetName != null) {
                try {
                    charset = Charset.forName(charsetName);
                } catch (UnsupportedCharsetException | IllegalCharsetNameException e) {
                }
            }

            if (charset != null) {
                try {
                    // Strict decoding rejects malformed bytes. Non-UTF-8 text is re-encoded, so an
                    // ISO-8859-1 byte 0xE9 becomes the UTF-8 pair 0xC3 0xA9.
                    CharBuffer buffer = charset.newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(body));
                    if (!charset.equals(RequestFactory.utf8Charset)) {
                        ByteBuffer buffer1 = RequestFactory.utf8Charset.encode(buffer);
                        body = new byte[buffer1.remaining()];
                        buffer1.get(body);
                    }
                } catch (UnsupportedOperationException | CharacterCodingException e) {
                    onError("Invalid data");
                    return;
                }

                nativeSink.session.a(statusCode, contentType, headers, requestHandle);
                // cancelled is checked again after each session call, so a cancel arriving during
                // one stops the later steps, and cancel() has by then released the handle.
                if (!cancelled) {
                    nativeSink.session.a(body, 0, body.length, requestHandle);
                    if (!cancelled) {
                        nativeSink.session.a(requestHandle);
                        if (!cancelled) {
                            release();
                        }
                    }
                }
            } else {
                onError("Invalid data");
            }
        }
    }

    @Override
    public final void onError(String message) {
        if (!cancelled) {
            // Errors reach the session with status -1 and the message as text.
            nativeSink.session.a(-1, message, requestHandle);
            if (!cancelled) {
                release();
            }
        }
    }
}
