package guiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * la boîte Projeter une variable sur la carte importée : variables POP et DENS, années de départ,
 * d'arrivée et de projection
 */
public class BoiteDialogueProjeterTest {
	private FenetrePrincipale f;

	@After
	public void fermer() throws Exception {
		Essai.surEDT(() -> f.dispose());
	}

	/** la boîte ouverte, POP au départ, DENS à l'arrivée, le nom et les trois années saisis, puis OK */
	private BoiteDialogueProjeter projeter(String depart, String arrivee, String projection) throws Exception {
		f = Essai.carteImportee();
		// The dialog is opened through invokeLater so that the test thread is free to wait for it.
		SwingUtilities.invokeLater(() -> new BoiteDialogueProjeter(f, f.c, f.t).afficherBoiteDialogue());
		final BoiteDialogueProjeter boite = Essai.attendre(BoiteDialogueProjeter.class);
		Essai.surEDT(() -> {
			List<JComboBox> listes = Essai.composants(boite, JComboBox.class);
			// Only the numeric fields are offered. CODE and NOM are left out.
			assertEquals(2, listes.get(0).getItemCount());
			assertEquals("POP", listes.get(0).getItemAt(0));
			assertEquals("DENS", listes.get(0).getItemAt(1));
			listes.get(1).setSelectedItem("DENS");
			// année de départ ; année d'arrivée, nouveau champ, année de projection
			List<JTextField> champs = Essai.composants(boite, JTextField.class);
			champs.get(0).setText(depart);
			champs.get(1).setText(arrivee);
			champs.get(2).setText("PROJ");
			champs.get(3).setText(projection);
		});
		// OK is clicked through invokeLater so that an error message box it opens does not block
		// the test thread.
		SwingUtilities.invokeLater(() -> Essai.bouton(boite, Messages.getString("BoiteDialogueProjeter.22")).doClick());
		return boite;
	}

	@Test
	public void lesVariablesSontLesChampsNumeriques() throws Exception {
		final BoiteDialogueProjeter boite = projeter("1990", "2000", "2010");
		// attend la fin du clic sur OK
		Essai.surEDT(() -> {
		});
		// Valid years close the dialog.
		assertFalse(boite.isDisplayable());
	}

	@Test
	public void uneAnneeAvecUnPointEstRefusee() throws Exception {
		projeter("1990", "2000.5", "2010");
		final JOptionPane message = Essai.attendre(JOptionPane.class);
		// The message window is disposed so that closing the main window in fermer is not held up.
		Essai.surEDT(() -> SwingUtilities.getWindowAncestor(message).dispose());
		assertEquals(Messages.getString("BoiteDialogueProjeter.27"), message.getMessage());
	}
}
