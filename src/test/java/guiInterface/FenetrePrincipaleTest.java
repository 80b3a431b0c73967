/*
 * Opens the main window through the shared helper and checks what a user first sees: the toolbar
 * is showing, the menu bar holds exactly these five menus in this order, each menu has items, and
 * every item label is filled in.
 */
package guiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.Test;

/**
 * le programme démarre : la fenêtre principale a sa barre d'outils et ses cinq menus, chaque article nommé en français
 */
public class FenetrePrincipaleTest {

	@Test
	public void demarrage() throws Exception {
		FenetrePrincipale f = Essai.fenetre();
		assertTrue(f.barreOutil.isShowing());
		JMenuBar barre = f.getJMenuBar();
		String[] menus = { "Fichier", "Carte", "Données", "Fenêtres", "Aide" };
		assertEquals(menus.length, barre.getMenuCount());
		for (int i = 0; i < menus.length; i++) {
			JMenu menu = barre.getMenu(i);
			assertEquals(menus[i], menu.getText());
			assertTrue(menu.getItemCount() > 0);
			for (Component c : menu.getMenuComponents()) {
				// itemDernier is left out because its label is a file path rather than a menu
				// name, as the last-file test in MenusTest shows.
				if (c instanceof JMenuItem && c != f.itemDernier) {
					String texte = ((JMenuItem) c).getText();
					// A null, empty or "!"-prefixed label fails; the label itself is the assertion
					// message, so the failing item is named in the report.
					assertFalse(texte, texte == null || texte.isEmpty() || texte.startsWith("!"));
				}
			}
		}
		assertEquals("Carte 3D", f.itemCarte3d.getText());
	}
}
