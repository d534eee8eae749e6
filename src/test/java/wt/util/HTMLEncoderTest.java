/*
 * Tests HTMLEncoder's jobs against exact expected strings. A fake session is installed through
 * FoundationHolder for cases that depend on the Create Hyperlinks preference or the locale, and it
 * is cleared after each test. The cases cover null input, the explicit flag against the session
 * preference, fallback when the session throws, localized unsupported-protocol messages, and a
 * wt.properties read by a fresh class loader.
 */
package wt.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ptc.core.appsec.Foundation;
import com.ptc.core.appsec.FoundationHolder;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HTMLEncoderTest {
    /**
     * The expected output when a bare URL becomes a link, with the URL as both target and text.
     */
    private static final String LINKED = "<A HREF='http://a.org'>http://a.org</A>";

    /**
     * Hands in a session with the given preference and locale; a given failure is thrown by both instead.
     */
    private static void session(Boolean createHyperlinks, Locale locale, WTException failure) {
        // Replaces any session set earlier in the same test; a non-null failure makes both methods
        // throw that one instance.
        FoundationHolder.instance = new Foundation() {
            @Override
            public Boolean getCreateHyperlinksPreference() throws WTException {
                if (failure != null) {
                    throw failure;
                }
                return createHyperlinks;
            }

            @Override
            public Locale getLocale() throws WTException {
                if (failure != null) {
                    throw failure;
                }
                return locale;
            }
        };
    }

    private static WTException unreadable() {
        // The cause constructor takes the cause's message, so building this failure reads no
        // resource bundle.
        return new WTException(new IllegalStateException("no session"));
    }

    @AfterEach
    void dropSession() {
        // Clears the static session so a later test starts without one.
        FoundationHolder.instance = null;
    }

    @Test
    void htmlEncodingEscapesOnlyTheFiveCharacters() {
        // Only <, >, &, ' and " become entities; an already-encoded &lt; is encoded again as
        // &amp;lt;, while é, /, = and newline pass unchanged, and both encoders agree.
        String expected = "a&lt;b&gt;&amp;&#39;&quot; &amp;lt; é/=\n";
        assertEquals(expected, HTMLEncoder.encodeForHTMLContent("a<b>&'\" &lt; é/=\n"));
        assertEquals(expected, HTMLEncoder.encodeForHTMLAttribute("a<b>&'\" &lt; é/=\n"));
        assertNull(HTMLEncoder.encodeForHTMLContent(null));
    }

    @Test
    void formattingKeepsSpacesAndBreaksLines() {
        // Leading spaces become &nbsp;; in a run of three, the first stays a space and the next
        // two become &nbsp;; \r\n, \r and \n each become one <br>; with the flag false the URL
        // stays text.
        assertEquals("&nbsp;&nbsp;a &nbsp;&nbsp;b&lt; c<br>d<br>e<br>http://a.org",
            HTMLEncoder.encodeAndFormatForHTMLContent("  a   b< c\r\nd\re\nhttp://a.org", false));
        // Null with a flag, and empty with no session, both render as a single &nbsp;.
        assertEquals("&nbsp;", HTMLEncoder.encodeAndFormatForHTMLContent(null, false));
        assertEquals("&nbsp;", HTMLEncoder.encodeAndFormatForHTMLContent(""));
    }

    @Test
    void formattingMakesLinksThatEndAtADelimiter() {
        // A link ends at whitespace, '<' or '"'; an & inside it is encoded in both href and text,
        // and mailto and ftp are linked too.
        assertEquals("see <A HREF='http://a.org/?x=1&amp;y=2'>http://a.org/?x=1&amp;y=2</A> &amp; "
                + "<A HREF='mailto:me@a.org'>mailto:me@a.org</A>&lt;b&gt;<br>&quot;"
                + "<A HREF='ftp://f'>ftp://f</A>&quot;",
            HTMLEncoder.encodeAndFormatForHTMLContent("see http://a.org/?x=1&y=2 & mailto:me@a.org<b>\n\"ftp://f\"", true));
        // U+2028 does not end the link, so the href becomes the unsupported-protocol message, in
        // the session's English locale.
        session(true, Locale.ENGLISH, null);
        assertEquals("<A HREF='Unsupported protocol: http://a\u2028http://b'>http://a\u2028http://b</A>",
            HTMLEncoder.encodeAndFormatForHTMLContent("http://a\u2028http://b", true));
    }

    @Test
    void sessionPreferenceDecidesLinks() {
        session(true, Locale.ENGLISH, null);
        // The one-argument form takes the flag from the session.
        assertEquals(LINKED, HTMLEncoder.encodeAndFormatForHTMLContent("http://a.org"));
        session(false, Locale.ENGLISH, null);
        assertEquals("http://a.org", HTMLEncoder.encodeAndFormatForHTMLContent("http://a.org"));
    }

    @Test
    void nullOrUnreadablePreferenceGivesNoLinks() {
        // A null preference and a throwing session both give plain text; the exception is not
        // passed on.
        session(null, Locale.ENGLISH, null);
        assertEquals("http://a.org", HTMLEncoder.encodeAndFormatForHTMLContent("http://a.org"));
        session(true, Locale.ENGLISH, unreadable());
        assertEquals("http://a.org", HTMLEncoder.encodeAndFormatForHTMLContent("http://a.org"));
    }

    @Test
    void uriAttributeMarksDisallowedProtocols() {
        session(true, Locale.ENGLISH, null);
        // An upper-case protocol is accepted, and the query is entity-encoded, not
        // percent-encoded.
        assertEquals("HTTP://a.org/?q=&lt;&amp;", HTMLEncoder.encodeURIForHTMLAttribute("HTTP://a.org/?q=<&"));
        // A disallowed protocol gives the message prefix followed by the encoded URI.
        assertEquals("Unsupported protocol: javascript:alert(&#39;x&#39;)",
            HTMLEncoder.encodeURIForHTMLAttribute("javascript:alert('x')"));
        assertNull(HTMLEncoder.encodeURIForHTMLAttribute(null));
    }

    @Test
    void unsupportedProtocolMessageFollowsTheSessionLocaleElseTheContext() {
        session(true, Locale.FRENCH, null);
        assertEquals("Protocole non pris en charge : file:/x", HTMLEncoder.encodeURIForHTMLAttribute("file:/x"));
        // With the session throwing, the locale comes from WTContext, the JVM default, so the
        // default is set to French and restored in finally for the other tests.
        session(true, Locale.ENGLISH, unreadable());
        Locale previous = Locale.getDefault();
        Locale.setDefault(Locale.FRENCH);
        try {
            assertEquals("Protocole non pris en charge : file:/x", HTMLEncoder.encodeURIForHTMLAttribute("file:/x"));
        } finally {
            Locale.setDefault(previous);
        }
    }

    @Test
    void checkURIRejectsDisallowedAndMalformedURIs() throws WTException {
        // Null passes, as do surrounding spaces and an upper-case protocol.
        HTMLEncoder.checkURI(null);
        HTMLEncoder.checkURI("mailto:me@a.org");
        HTMLEncoder.checkURI(" HTTPS://a.org/x ");
        WTException disallowed = assertThrows(WTException.class, () -> HTMLEncoder.checkURI("javascript:x'y"));
        // The bundle message gets the URI inserted, and the apostrophe appears literally.
        assertEquals("The URI \"javascript:x'y\" uses a protocol that is not allowed.", disallowed.getMessage());
        // ":port" is not a number, so URL parsing fails; the cause constructor copies the cause's
        // message, as the last assertion checks.
        WTException malformed = assertThrows(WTException.class, () -> HTMLEncoder.checkURI("http://a.org:port/"));
        assertInstanceOf(MalformedURLException.class, malformed.getCause());
        assertEquals(malformed.getCause().getMessage(), malformed.getMessage());
    }

    @Test
    void javascriptEncodingEscapesAsDocumented() {
        // The limited form turns < > ' " space + = ; ( ) into upper-case \xHH and leaves &,
        // backslash and é unchanged.
        assertEquals("a\\x3Cb\\x3E\\x27\\x22\\x20\\x2B\\x3D\\x3B\\x28\\x29&\\é",
            HTMLEncoder.limitedEncodeForJavascript("a<b>'\" +=;()&\\é"));
        assertEquals("a,._:Z9\\x26\\x3C\\x20\\x0A\\xE9\\u0100\\u20AC",
            HTMLEncoder.encodeForJavascript("a,._:Z9&< \né\u0100€"));
        assertNull(HTMLEncoder.limitedEncodeForJavascript(null));
        assertNull(HTMLEncoder.encodeForJavascript(null));
    }

    @Test
    void responseHeaderEncodingDropsLineBreaks() {
        // CR and LF are dropped, not replaced: "a\r\nb: c\rd\n" gives "ab: cd".
        assertEquals("ab: cd", HTMLEncoder.encodeForHTTPResponseHeader("a\r\nb: c\rd\n"));
        assertNull(HTMLEncoder.encodeForHTTPResponseHeader(null));
    }

    @Test
    void wtPropertiesSetsTheAllowedProtocols(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("wt.properties"), "wt.util.protocolsForHRefs=gopher:.*\n");
        // The temp directory comes first, and the platform parent makes HTMLEncoder and
        // WTProperties load anew, so WTProperties's once-read cache is empty and this
        // wt.properties is found.
        URL[] classPath = { dir.toUri().toURL(), HTMLEncoder.class.getProtectionDomain().getCodeSource().getLocation(),
            Logger.class.getProtectionDomain().getCodeSource().getLocation() };
        try (URLClassLoader loader = new URLClassLoader(classPath, ClassLoader.getPlatformClassLoader())) {
            // Reflection is needed because the class from the other loader is not the test's
            // HTMLEncoder type.
            Method format = loader.loadClass(HTMLEncoder.class.getName())
                .getMethod("encodeAndFormatForHTMLContent", String.class, Boolean.class);
            // gopher: is linked and http is left as text, since the property replaces the allowed
            // protocols.
            assertEquals("<A HREF='gopher:a'>gopher:a</A> http://a.org", format.invoke(null, "gopher:a http://a.org", true));
        }
    }
}
