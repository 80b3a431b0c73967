package guiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import donnees.champDonnees;

/**
 * Données > Supprimer un champ, sur la carte importée (champs CODE, NOM, POP, DENS)
 */
public class BoiteDialogueSupprChampTest {
	private FenetrePrincipale f;

	@After
	public void fermer() throws Exception {
		Essai.surEDT(() -> f.dispose());
	}

	@Test
	public void leChampChoisiQuitteLaFenetreDesDonnees() throws Exception {
		f = Essai.carteImportee();
		// The menu item is clicked through invokeLater so that the dialog it opens does not block
		// the test thread.
		SwingUtilities.invokeLater(() -> FenetrePrincipale.itemSupprChamp.doClick());
		final BoiteDialogueSupprChamp boite = Essai.attendre(BoiteDialogueSupprChamp.class);
		Essai.surEDT(() -> {
			Essai.chercher(boite, JComboBox.class).setSelectedItem("POP");
			Essai.bouton(boite, Messages.getString("BoiteDialogueSupprChamp.3")).doClick();
		});
		// la suite de l'action du menu s'achève avant ce qui suit sur le fil de l'interface
		final String[] noms = new String[3];
		final Object[] ligne = new Object[3];
		final boolean[] affichee = new boolean[1];
		Essai.surEDT(() -> {
			JTable table = f.panneauCentral.jtableau;
			for (int j = 0; j < 3; j++) {
				noms[j] = table.getColumnName(j);
				// Row 1 is region R2.
				ligne[j] = table.getValueAt(1, j);
			}
			assertEquals(3, table.getColumnCount());
			affichee[0] = table.isShowing();
		});
		assertEquals("CODE NOM DENS", String.join(" ", noms));
		assertEquals("R2", ligne[0]);
		assertEquals("Nord-Est", ligne[1]);
		assertEquals(25.0, (Double) ligne[2], 1e-9);
		assertTrue(affichee[0]);

		// la fenêtre principale tient les champs et les valeurs de la table
		Vector c = f.c;
		assertEquals(3, c.size());
		assertEquals("DENS", ((champDonnees) c.get(2)).nom);
		// 4 regions times 3 fields gives 12 values. R4 starts at offset 9, so its DENS is at 11.
		assertEquals(12, f.t.size());
		assertEquals("R4", f.t.get(9));
		assertEquals(50.0, (Double) f.t.get(11), 1e-9);
	}
}
