/*
 * Opens a web address in the system browser through java.awt.Desktop when browsing is supported,
 * and otherwise by running xdg-open.
 */
package guiInterface;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * 
 * ouverture d'une adresse dans le navigateur web du système
 *
 */
public class BrowserControl {

	public static void displayURL(String url) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				Desktop.getDesktop().browse(new URI(url));
			else
				Runtime.getRuntime().exec(new String[] { "xdg-open", url }); //$NON-NLS-1$
		} catch (IOException | URISyntaxException e) {
			// A malformed address or an IOException is only printed on standard output after the
			// BrowserControl.0 text, so callers never get an exception.
			System.out.println(Messages.getString("BrowserControl.0") + url); //$NON-NLS-1$
		}
	}
}
