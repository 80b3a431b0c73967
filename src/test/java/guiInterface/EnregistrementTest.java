package guiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import donnees.champDonnees;

/**
 * Fichier > Enregistrer puis Fermer puis Ouvrir : les mêmes champs, types et valeurs, et l'analyse avec sa légende
 */
public class EnregistrementTest {

	private FenetrePrincipale f;
	private File scap;

	@After
	public void fin() throws Exception {
		Essai.surEDT(() -> {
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
		final Vector valeursAvant = new Vector(f.t);
		final int[] regions = new int[1];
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
}
