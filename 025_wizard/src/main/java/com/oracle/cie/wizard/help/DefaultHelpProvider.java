/*
 * Locates a help jar that matches the default locale, loads its helpset into a help instance, and
 * shows either a topic or the navigator window. init resolves the jar URL by trying the variant,
 * country and language jar names in turn, then the jar name unchanged, and it works only once
 * because the help instance and the helpset are held in static fields. showHelp reads those static
 * fields, so it depends on a successful earlier init.
 */
package com.oracle.cie.wizard.help;

import com.oracle.cie.common.util.logging.Log;
import com.oracle.cie.common.util.logging.LogFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import oracle.help.Help;
import oracle.help.library.helpset.HelpSet;
import oracle.help.library.helpset.HelpSetParseException;

/**
 * Default implementation for Adapter of the help provider.
 * 
 *         This class encapsulates all operations required to initiate and
 *         display OHW based help.
 */
public class DefaultHelpProvider implements HelpProvider {

    /**
     * Logger named after the package rather than the class.
     */
    private static final Log _log = LogFactory
            .getLog(DefaultHelpProvider.class.getPackage().getName());

    /**
     * Static, so one help instance is shared by every provider object.
     */
    private static Help help;
    /**
     * The single book added to help, and the helpset every topic lookup passes to showTopic.
     */
    private static HelpSet helpSet;

    public DefaultHelpProvider() {

    }

    public void init(String jarName, String helpsetName, String baseURLpath)
            throws HelpProviderException {
        // This is only an info message; the locale that picks the jar is read on the next lines.
        _log.info("Initializing help implementation....");
        URL helpJarURL = null;
        // Taken from Locale.getDefault, so a locale changed through the task context's setLocale
        // before init affects which jar is chosen.
        Locale defaultLocale = Locale.getDefault();

        helpJarURL = findLocalizedHelpset(baseURLpath, helpsetName, jarName,
                defaultLocale);

        // Null means neither a localized jar nor the unchanged jar name could be opened.
        if (helpJarURL == null) {
            throw new HelpProviderException("The oracle help content jar "
                    + jarName + " is missing for " + defaultLocale + " locale.");
        }

        _log.debug("Localized Help jar URL:" + helpJarURL);

        // Because help is assigned before the helpset is parsed, any later init call reaches the
        // else branch even when this load throws.
        if (help == null) {

            help = new Help();

            try {
                helpSet = new HelpSet(helpJarURL);
            } catch (java.lang.NullPointerException e) {
                throw new HelpProviderException(
                        "The oracle help jar is null. "
                                + "Please check the Oracle Help content jar. "
                                + "The help jar location specified is: ", e);
            } catch (HelpSetParseException e) {
                throw new HelpProviderException(
                        "Unable to load the help book: "
                                + "Exception being thrown from help jars."
                                + "The help jar location specified is: "
                                + helpJarURL.toString(), e);
            } catch (Throwable e) {
                throw new HelpProviderException(
                        "Error occured in the oracle Help jars. "
                                + "Please contact the Oracle Help team.", e);
            }

            try {
                // Registers the helpset so showTopic can find topics in it.
                help.addBook(helpSet);
            } catch (Throwable e) {
                throw new HelpProviderException(
                        "Error occured in the oracle Help jars. "
                                + "Please contact the Oracle Help team.", e);
            }
        }

        else {
            throw new HelpProviderException(
                    "The oracle help module has been initialized. "
                            + "It will not be re-instantiated.");
        }

    }

    public void showHelp(HelpDelegate delegate) throws HelpProviderException {
        // A null key and an empty key both open the navigator window instead of a topic.
        String keyURL = delegate.getHelpTopicKey();

        try {
            if (keyURL != null) {
                // The comparison ignores case, but only the empty string can equal the empty
                // string.
                if ("".equalsIgnoreCase(keyURL)) {
                    help.showNavigatorWindow();
                } else {
                    help.showTopic(helpSet, keyURL);
                }
            }

            else {
                help.showNavigatorWindow();
            }
        } catch (Throwable ex) {
            // Opens the general contents first, then reports the topic failure to the caller.
            help.showNavigatorWindow();
            throw new HelpProviderException(
                    "Error in Loading the help files for "
                            + "the particular topic. Opening the General"
                            + " Contents Window.", ex);
        }
    }

    /**
     * Falls back to the jar name unchanged, for example "help.jar!/book.hs", when no
     * locale-specific jar can be opened.
     */
    private URL findLocalizedHelpset(String baseURL, String helpsetName,
            String jarName, Locale locale) {

        URL localizedHelpset = null;

        localizedHelpset = findURLForGivenLocale(baseURL, helpsetName, jarName,
                locale);

        if (localizedHelpset == null) {
            // No localized form was found. Fall back to the jar name as is.
            StringBuilder asIsStringURL = new StringBuilder(baseURL)
                    .append(jarName).append("!/").append(helpsetName);
            localizedHelpset = checkURLFileExists(asIsStringURL.toString());
        }
        return localizedHelpset;
    }

    private URL findURLForGivenLocale(String baseURL, String htmlName,
            String jarName, Locale locale) {

        // The jar name must contain a dot. Without one, split returns a single element and reading
        // index 1 throws. For "help.jar" the prefix is "help" and the suffix is "jar", and any
        // parts after a second dot are dropped.
        String helpJarPrefix = "", helpJarSuffix = "";
        String[] splittedVal = jarName.split("\\.");
        helpJarPrefix = splittedVal[0];
        helpJarSuffix = splittedVal[1];

        URL localizedFile = null;

        // This check comes after the split, so a jar name without a dot fails even when the locale
        // is null.
        if (locale == null) {
            return localizedFile;
        }

        String language = locale.getLanguage();
        String country = locale.getCountry();
        String variant = locale.getVariant();

        StringBuilder buffer = new StringBuilder(baseURL);
        buffer.append(helpJarPrefix);

        // Without a language code no candidate can be built, so null is returned and the caller
        // uses the unchanged jar name.
        if (language == null || language.length() <= 0) {
            // Without a language no localized URL can be built
            return localizedFile;
        }
        // Each candidate copies the shared prefix into its own builder, so appending to one
        // candidate does not change the others.
        StringBuilder languageStringURL = new StringBuilder(buffer);
        languageStringURL.append("_").append(language).append(".")
                .append(helpJarSuffix).append("!/").append(htmlName);

        if (country == null || country.length() <= 0) {
            // Skip to check for country and variant URLs
        } else {
            StringBuilder countryStringURL = new StringBuilder(buffer);
            countryStringURL.append("_").append(language).append("_")
                    .append(country).append(".").append(helpJarSuffix)
                    .append("!/").append(htmlName);

            if (variant == null || variant.length() <= 0) {
                // Skip to check for variant URL
            } else {
                StringBuilder variantStringURL = new StringBuilder(buffer);
                variantStringURL.append("_").append(language).append("_")
                        .append(country).append("_").append(variant)
                        .append(".").append(helpJarSuffix).append("!/")
                        .append(htmlName);

                // The most specific name is tried first. For base "jar:file:/h/", helpset
                // "book.hs" and locale fr_CA, the country probe is
                // "jar:file:/h/help_fr_CA.jar!/book.hs", and "help_fr.jar" is tried next.
                localizedFile = checkURLFileExists(variantStringURL.toString());

            }
            // This runs when there is no variant or when the variant jar could not be opened.
            if (localizedFile == null) {
                localizedFile = checkURLFileExists(countryStringURL.toString());
            }
        }

        if (localizedFile == null) {
            localizedFile = checkURLFileExists(languageStringURL.toString());
        }

        return localizedFile;

    }

    /**
     * Returns the URL only if a stream can be opened on it, which proves the entry is reachable.
     */
    private URL checkURLFileExists(String url) {
        URL urlObject = null;

        try {
            urlObject = new URL(url);
            InputStream inputStream = urlObject.openStream();
            // The stream is opened only as a probe, so it is closed straight away.
            inputStream.close();

        } catch (Exception e) {
            // A malformed URL, a missing jar or a missing entry all give null.
            urlObject = null;
        }
        return urlObject;
    }

}
