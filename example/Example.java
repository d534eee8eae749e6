/*
 * Installs a session whose Create Hyperlinks preference comes from the first argument and whose
 * locale is the JVM default. It then runs every HTMLEncoder job on each remaining argument and
 * prints the results, with the checkURI outcome and the default blacklist validator's verdict. The
 * session is set before the loop, so encoder calls that read the preference see it.
 */
import com.ptc.core.appsec.Foundation;
import com.ptc.core.appsec.FoundationHolder;

import java.util.Locale;

import wt.util.HTMLEncoder;
import wt.util.ValidatorFactory;
import wt.util.WTException;

/**
 * Runs each job of the library on the texts given after the Create Hyperlinks preference
 * (true or false), doing the host's part: it hands in the session.
 */
public class Example {
    public static void main(String[] args) {
        // Boolean.valueOf yields true only for "true" in any case, and false for anything else;
        // running with no arguments throws ArrayIndexOutOfBoundsException.
        final Boolean createHyperlinks = Boolean.valueOf(args[0]);
        FoundationHolder.instance = new Foundation() {
            @Override
            public Boolean getCreateHyperlinksPreference() {
                return createHyperlinks;
            }

            @Override
            public Locale getLocale() {
                return Locale.getDefault();
            }
        };
        // Starts at 1 because the first argument is the preference, not a text.
        for (int i = 1; i < args.length; ++i) {
            String text = args[i];
            // Stays "ok" unless checkURI throws, in which case it takes the exception's message,
            // so one bad URI does not stop the other jobs.
            String checked = "ok";
            try {
                HTMLEncoder.checkURI(text);
            } catch (WTException e) {
                checked = e.getMessage();
            }
            System.out.println("encodeForHTMLContent: " + HTMLEncoder.encodeForHTMLContent(text));
            System.out.println("encodeForHTMLAttribute: " + HTMLEncoder.encodeForHTMLAttribute(text));
            System.out.println("encodeAndFormatForHTMLContent: " + HTMLEncoder.encodeAndFormatForHTMLContent(text));
            System.out.println("limitedEncodeForJavascript: " + HTMLEncoder.limitedEncodeForJavascript(text));
            System.out.println("encodeForJavascript: " + HTMLEncoder.encodeForJavascript(text));
            System.out.println("encodeForHTTPResponseHeader: " + HTMLEncoder.encodeForHTTPResponseHeader(text));
            System.out.println("encodeURIForHTMLAttribute: " + HTMLEncoder.encodeURIForHTMLAttribute(text));
            System.out.println("checkURI: " + checked);
            // A null list makes the factory fall back to its default blacklist.
            System.out.println("blacklist isSafe: " + ValidatorFactory.newBlacklistValidator(null).isSafe(text));
        }
    }
}
