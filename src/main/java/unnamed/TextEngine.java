/*
 * Platform text and file helpers for the native engine: charset encoding, word boundaries,
 * lowercasing, a locale string and a listing of saved .mhtml archives, with a FileOperations
 * instance as its file session. setLevel, reset and setLocale do nothing.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.MalformedInputException;
import java.nio.charset.UnmappableCharacterException;
import java.nio.charset.UnsupportedCharsetException;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;

public class TextEngine extends StubBridge {
    /**
     * Shared by all instances and given new text by each getWordBoundaries call.
     */
    private static final BreakIterator wordBreaker = BreakIterator.getWordInstance();
    private final Session fileOps;

    TextEngine() {
        this.fileOps = new FileOperations((byte) 0);
    }

    @Override
    public int getCapability(String cap) {
        // Returns 0 when handleIntentUrl accepts the string, otherwise 2.
        return AndroidUtils.handleIntentUrl(cap) ? 0 : 2;
    }

    @Override
    public void setLevel(int feature) {
    }

    @Override
    public byte[] encode(String text, String charsetName) {
        try {
            // The encoder reports rather than replaces malformed or unmappable input, so such text
            // makes encode return null instead of lossy bytes; an illegal or unsupported charset
            // name also returns null.
            CharsetEncoder charsetEncoder = Charset.forName(charsetName).newEncoder();
            charsetEncoder.onMalformedInput(CodingErrorAction.REPORT);
            charsetEncoder.onUnmappableCharacter(CodingErrorAction.REPORT);
            ByteBuffer buffer = charsetEncoder.encode(CharBuffer.wrap(text));
            // The backing array may be longer than the encoded data
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            return bytes;
        } catch (IllegalCharsetNameException e) {
            return null;
        } catch (UnsupportedCharsetException e2) {
            return null;
        } catch (MalformedInputException e3) {
            return null;
        } catch (UnmappableCharacterException e4) {
            return null;
        } catch (CharacterCodingException e5) {
            return null;
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public Session getFileOps() {
        return this.fileOps;
    }

    @Override
    public String getLocaleString() {
        StringBuilder sb = new StringBuilder();
        // Joins language and country with a hyphen, for example en and US give en-US.
        return sb.append(Platform.getLanguage2()).append("-").append(Platform.getCountry2()).toString();
    }

    @Override
    public void setLocale(String localeName) {
    }

    // Returns start/end pairs of words that contain a letter, or that start with a boundary char when requested
    @Override
    public int[] getWordBoundaries(String extra, boolean enableFix) {
        // A null text gives an empty array; otherwise the result holds start and end offsets in
        // pairs, so its length is always even.
        if (extra == null) {
            return new int[0];
        }
        List<Integer> boundaries = new ArrayList<>();
        wordBreaker.setText(extra);
        int prev = wordBreaker.first();
        // BreakIterator.next returns DONE, which is -1, after the last boundary, ending the loop;
        // each segment runs from the previous boundary to the next.
        for (int next = wordBreaker.next(); next != -1; next = wordBreaker.next()) {
            String word = extra.substring(prev, next);
            int length = word.length();
            int offset = 0;
            // Scans code points until the first letter, so offset stays below length only when the
            // segment contains a letter. For example "Hi, 42" splits into "Hi", ",", " " and "42",
            // and with enableFix false only "Hi" is kept, giving [0, 2].
            while (offset < length) {
                int codePoint = word.codePointAt(offset);
                if (Character.isLetter(codePoint)) {
                    break;
                }
                offset += Character.charCount(codePoint);
            }
            // With enableFix set, a segment with no letter is still kept when its first char
            // passes isBoundaryChar; every segment has at least one char since next is past prev.
            if (offset < length || enableFix && AndroidUtils.isBoundaryChar(word.charAt(0))) {
                boundaries.add(prev);
                boundaries.add(next);
            }
            prev = next;
        }
        int[] result = new int[boundaries.size()];
        int index = 0;
        for (Integer i : boundaries) {
            result[index] = i;
            index++;
        }
        return result;
    }

    @Override
    public String toLowerCase(String text) {
        // String.toLowerCase() uses the default locale's rules; null is passed through.
        return text != null ? text.toLowerCase() : null;
    }

    @Override
    public String[] listArchives() {
        // Returns names only, not paths, of .mhtml files in the saved pages directory; File.list
        // returns null when the directory cannot be listed.
        return AppServices.getStorage().getSavedPagesDir().list(new MhtmlFilenameFilter(this));
    }
}
