package guiInterface;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.Test;

/**
 * tri de la table des données par un clic sur l'en-tête, et lien ligne ↔ région après le tri
 */
public class TriTableTest {

	private FenetrePrincipale f;

	@After
	public void fin() throws Exception {
		Essai.surEDT(() -> f.dispose());
	}

	/** un clic gauche (appui, relâchement, clic) au point donné du composant */
	static void cliquer(Component c, int x, int y) {
		// Pressed and released carry the button-1 mask and clicked carries none. They are
		// dispatched in this order, as a real click would be.
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
			c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
					id == MouseEvent.MOUSE_CLICKED ? 0 : InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void leTriParLEnTeteGardeLeLienLigneRegion() throws Exception {
		f = Essai.carteImportee();
		final FenetreMilieu milieu = f.getPanneauCentral();
		final JTable table = milieu.jtableau;
		// This is a snapshot of the flat data, four values per region, taken before any sort.
		final Object[] avant = f.t.toArray();
		final String[] vus = new String[4];
		final int[] regionChoisie = new int[1];
		final String[] ligneChoisie = new String[1];
		Essai.surEDT(() -> {
			// deux clics sur l'en-tête POP : ordre croissant puis décroissant
			JTableHeader entete = table.getTableHeader();
			// Column 2 is POP.
			Rectangle r = entete.getHeaderRect(2);
			// The first click sorts ascending and the second descending, so R4 (POP 400) ends up
			// first.
			cliquer(entete, r.x + r.width / 2, r.y + r.height / 2);
			cliquer(entete, r.x + r.width / 2, r.y + r.height / 2);
			for (int i = 0; i < 4; i++)
				vus[i] = (String) table.getValueAt(i, 0);
			// clic sur la première ligne affichée (R4) : la région 4 (indice 3) est surlignée
			Rectangle cellule = table.getCellRect(0, 0, true);
			cliquer(table, cellule.x + 2, cellule.y + 2);
			// The selected region is indexed in data order from 0, so R4 is 3 whatever the sort.
			regionChoisie[0] = milieu.getFenetreCarte().getPanneauCarte().getFondCarte().getPSel();
			// clic sur la région R2 (carré en haut à droite) : sa ligne est sélectionnée
			PanneauCarte panneau = milieu.getFenetreCarte().getPanneauCarte();
			// For example, a 440-pixel square panel gives quart 100 and a click at (320, 120),
			// inside the top-right square.
			int quart = (Math.min(panneau.getWidth(), panneau.getHeight()) - 40) / 4;
			cliquer(panneau, panneau.getWidth() / 2 + quart, panneau.getHeight() / 2 - quart);
			// getSelectedRow is a view row and is read back through the same sorted view.
			ligneChoisie[0] = (String) table.getValueAt(table.getSelectedRow(), 0);
			// édition de DENS sur la première ligne affichée : la valeur va à R4 dans les données
			table.editCellAt(0, 3);
			((JTextField) table.getEditorComponent()).setText("99.5");
			table.getCellEditor().stopCellEditing();
		});
		assertEquals(Arrays.asList("R4", "R3", "R2", "R1"), Arrays.asList(vus));
		// Index 15 is R4 (row 3) times 4 plus DENS (column 3). Only that value changes, and the
		// data keep their original order.
		avant[15] = 99.5;
		assertEquals("les données ne sont pas réordonnées", Arrays.asList(avant), f.t);
		assertEquals(3, regionChoisie[0]);
		assertEquals("R2", ligneChoisie[0]);
	}
}
