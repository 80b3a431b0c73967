/*
 * Saves the imported map with f.enregistrement to a .scap archive, closes it and reopens it with
 * f.ouverture, then checks that fields, types, values, regions, the analysis and its legend
 * return. Two tests rewrite the .c entry of the saved zip, truncating it or replacing it with a
 * serialized object of an unrelated class. They then expect an error dialog, no internal frames
 * and Ouvrir enabled again. Another test saves onto a directory and expects the error, the .f, .d
 * and .c side files left in place, and no menu entry for the path. The cleanup closes and disposes
 * the window and deletes scap, so each test must set both f and scap.
 */
package guiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.UnaryOperator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import donnees.champDonnees;

/**
 * Fichier > Enregistrer puis Fermer puis Ouvrir : les mêmes champs, types et valeurs, et l'analyse avec sa légende
 */
public class EnregistrementTest {

	/**
	 * Used only to create a directory as the target of the failing save.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private FenetrePrincipale f;
	private File scap;

	@After
	public void fin() throws Exception {
		Essai.surEDT(() -> {
			// The map is closed through its menu item before the window is disposed; scap left
			// null would fail on the delete.
			FenetrePrincipale.itemFermer.doClick();
			f.dispose();
		});
		scap.delete();
	}

	/** nom et type de chaque champ */
	static List<String> champs(Vector c) {
		List<String> l = new ArrayList<String>();
		for (Object o : c)
			l.add(((champDonnees) o).nom + ";" + ((champDonnees) o).typeI);
		return l;
	}

	@Test
	public void unFichierEnregistreSeRouvre() throws Exception {
		f = Essai.carteImportee();
		Essai.choroplethe(f);
		scap = new File(System.getProperty("user.dir"), "essai_enregistrement.scap");
		final List<String> champsAvant = champs(f.c);
		// A copy taken before saving, so the comparison does not depend on whether reopening
		// reuses the same vector.
		final Vector valeursAvant = new Vector(f.t);
		final int[] regions = new int[1];
		// Saving, closing, reopening and counting the regions run as one task on the event thread.
		Essai.surEDT(() -> {
			f.enregistrement(scap.getPath());
			FenetrePrincipale.itemFermer.doClick();
			f.ouverture(scap.getPath());
			regions[0] = f.getPanneauCentral().getFenetreCarte().getPanneauCarte().getFondCarte().getEnsMetaPoly().size();
		});
		assertEquals(List.of("CODE;1", "NOM;1", "POP;0", "DENS;2"), champsAvant);
		assertEquals(champsAvant, champs(f.c));
		assertEquals(valeursAvant, f.t);
		assertEquals(4, regions[0]);
		assertEquals(1, f.carte.getTypeAnalyse());
		assertEquals(4, f.carte.analysePlages.nbreClasses);
		assertTrue(f.panneauCentral.fenLegende.isShowing());
	}

	/** une classe qu'aucune carte ne contient : lue, elle le note */
	static class Intrus implements Serializable {
		/**
		 * Static, so the test can see whether any instance was deserialized.
		 */
		static boolean lu;

		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
			// Java serialization calls readObject only when an Intrus is actually being rebuilt
			// from the stream.
			lu = true;
			in.defaultReadObject();
		}
	}

	/** attend la boîte d'erreur affichée à l'utilisateur et la ferme */
	private static void fermerErreur() throws Exception {
		final JOptionPane boite = Essai.attendre(JOptionPane.class);
		// Disposing the dialog's window releases the opening or saving call that showed it.
		Essai.surEDT(() -> SwingUtilities.getWindowAncestor(boite).dispose());
	}

	/** enregistre la carte importée, remplace le fichier .c de l'archive par modif(.c), ferme puis rouvre */
	private void ouvrirAvecCarte(UnaryOperator<byte[]> modif) throws Exception {
		f = Essai.carteImportee();
		scap = new File(System.getProperty("user.dir"), "essai_carte.scap");
		Essai.surEDT(() -> {
			f.enregistrement(scap.getPath());
			FenetrePrincipale.itemFermer.doClick();
		});
		// Entries keep their order, and all of them are read and the ZipFile closed before the
		// same file is overwritten; only names ending in .c go through modif.
		Map<String, byte[]> entrees = new LinkedHashMap<>();
		try (ZipFile z = new ZipFile(scap)) {
			for (ZipEntry e : Collections.list(z.entries())) {
				byte[] octets = z.getInputStream(e).readAllBytes();
				entrees.put(e.getName(), e.getName().endsWith(".c") ? modif.apply(octets) : octets);
			}
		}
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(scap))) {
			for (Map.Entry<String, byte[]> e : entrees.entrySet()) {
				out.putNextEntry(new ZipEntry(e.getKey()));
				out.write(e.getValue());
			}
		}
		Essai.surEDT(() -> f.ouverture(scap.getPath()));
		fermerErreur();
		// After a failed opening no internal frame remains and Ouvrir can be used again.
		assertEquals(0, f.panneauCentral.getAllFrames().length);
		assertTrue(FenetrePrincipale.itemOuvrir.isEnabled());
	}

	@Test
	public void uneCarteTronqueeEstSignaleeEtLeFichierResteFerme() throws Exception {
		// Keeps the first half of the bytes, so the stream ends early.
		ouvrirAvecCarte(octets -> Arrays.copyOf(octets, octets.length / 2));
	}

	@Test
	public void uneCarteFaiteDAutresClassesNEstPasLue() throws Exception {
		ouvrirAvecCarte(octets -> {
			ByteArrayOutputStream o = new ByteArrayOutputStream();
			// The checked IOException is wrapped because UnaryOperator cannot throw it.
			try (ObjectOutputStream s = new ObjectOutputStream(o)) {
				s.writeObject(new Intrus());
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			return o.toByteArray();
		});
		// False means the opening refused the stream before an Intrus object was built.
		assertFalse(Intrus.lu);
	}

	@Test
	public void unEnregistrementEchoueGardeSesFichiersEtNEntrePasDansLaListe() throws Exception {
		f = Essai.carteImportee();
		// la cible est un dossier : l'archive ne peut pas s'écrire
		scap = dossier.newFolder("cible.scap");
		Essai.surEDT(() -> f.enregistrement(scap.getPath()));
		fermerErreur();
		for (String partie : new String[] { ".f", ".d", ".c" })
			assertTrue(partie, new File(scap.getPath() + partie).exists());
		// No Fichier menu item may carry the failed path as its text.
		for (Component c : FenetrePrincipale.mFichier.getMenuComponents())
			assertFalse(c instanceof javax.swing.JMenuItem && scap.getPath().equals(((javax.swing.JMenuItem) c).getText()));
	}
}
