/*
 * Builds a modal Swing dialog that groups the rows of a flat data table into classes of one
 * numeric column, colours each class and titles each class for the legend. Every edit lands in
 * tempCarte, a copy of the parent's carte taken in the constructor, so Cancel only has to drop it
 * while OK copies it back through genereCarte. Discretisation goes through goDisec, which runs the
 * method picked by typeDiscret to rewrite each ClasseDiscret's limits, count and percentage and
 * then refreshes the table rows; the field combo, the method radio buttons and the class-count
 * slider all call it. Colour moves both ways between the selected box and four CMYK sliders, and
 * the modif flag stops programmatic slider updates from writing colours back. The constructor must
 * create CS_CMYK and build the widgets before changeCurseurs reads them.
 */
package guiInterface;

import carto.ClasseDiscret;

import donnees.champDonnees;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Holds eight fixed rows of widgets, one per possible class. Helpers such as getCaisson,
 * getjTFcmin and getjLN turn a 1-based row number into the matching widget, while the classes
 * vector in tempCarte is 0-based, so row k always pairs with element k-1.
 */
public class BoiteDialogueChoroCouleur extends javax.swing.JDialog {

	/**
	 * Parent window: its carte is copied into tempCarte at construction and replaced by a copy of
	 * tempCarte on OK, and its panneauCentral legend window, when present, is resized to fit the
	 * new class count.
	 */
	private FenetrePrincipale base;
	/**
	 * Shows slider fractions with two decimals and thousands grouping; the second pattern puts
	 * negatives in parentheses, so 0.5 prints as 0.50 and -0.5 as (0.50).
	 */
	private DecimalFormat form = new DecimalFormat("#,##0.00;(#,##0.00)");
	/**
	 * Colour space passed to Color.getColorComponents to read a box colour as four components in
	 * changeCurseurs, and whose toRGB turns the four slider fractions back into RGB in
	 * changeCouleurCaissonSelectionne; both paths need it set before changeCurseurs first runs.
	 */
	private cs_quadri CS_CMYK;
	private javax.swing.ButtonGroup buttonGroup1;
	private javax.swing.ButtonGroup buttonGroup2;
	/**
	 * Caisson1 to Caisson8 are opaque bordered labels whose background is the colour of class k-1;
	 * clicking one makes it the box the CMYK sliders edit.
	 */
	private javax.swing.JLabel Caisson1;
	private javax.swing.JLabel Caisson2;
	private javax.swing.JLabel Caisson3;
	private javax.swing.JLabel Caisson4;
	private javax.swing.JLabel Caisson5;
	private javax.swing.JLabel Caisson6;
	private javax.swing.JLabel Caisson7;
	private javax.swing.JLabel Caisson8;
	/**
	 * 1-based number of the box the CMYK sliders edit. It indexes getCaisson directly and the
	 * classes vector as caissonSelectionne - 1, so it must stay between 1 and nbreClasses.
	 */
	private int caissonSelectionne = 1;
	/**
	 * Column descriptions, each cast to champDonnees for its typeI and nom; the vector's size is
	 * also the stride between rows in data.
	 */
	public java.util.Vector colonnes;
	private javax.swing.JLabel cyanLabel;
	private javax.swing.JSlider cyanSlider;
	/**
	 * Flat, row-major table: the cell of row r and column c sits at r * colonnes.size() + c, and
	 * the row count is data.size() / colonnes.size(), the integer division dropping any trailing
	 * partial row.
	 */
	public java.util.Vector data;
	private javax.swing.JLabel jauneLabel;
	private javax.swing.JSlider jauneSlider;
	private javax.swing.JButton jBAnnuler;
	private javax.swing.JButton jBDBleu;
	private javax.swing.JButton jBDegrade;
	private javax.swing.JButton jBDGris;
	private javax.swing.JButton jBDRouge;
	private javax.swing.JButton jBDVert;
	private javax.swing.JButton jBGraphique;
	private javax.swing.JButton jBInversion;
	private javax.swing.JButton jBLAuto;
	private javax.swing.JButton jBLFonte;
	private javax.swing.JButton jBOk;
	private javax.swing.JButton jButton10;
	private javax.swing.JButton jButton11;
	private javax.swing.JButton jButton12;
	private javax.swing.JButton jButton13;
	private javax.swing.JButton jButton14;
	private javax.swing.JComboBox jComboBox1;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel20;
	private javax.swing.JLabel jLabel21;
	private javax.swing.JLabel jLabel22;
	private javax.swing.JLabel jLabel23;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel32;
	private javax.swing.JLabel jLabel33;
	private javax.swing.JLabel jLabel34;
	private javax.swing.JLabel jLabel35;
	private javax.swing.JLabel jLabel43;
	private javax.swing.JLabel jLabel44;
	private javax.swing.JLabel jLabel45;
	private javax.swing.JLabel jLabel46;
	private javax.swing.JLabel jLabel47;
	private javax.swing.JLabel jLabel48;
	private javax.swing.JLabel jLabel49;
	/**
	 * jLD1 to jLD8 are per-row captions on the class tab, enabled or disabled with their row by
	 * jSlider1StateChanged.
	 */
	private javax.swing.JLabel jLD1;
	private javax.swing.JLabel jLD2;
	private javax.swing.JLabel jLD3;
	private javax.swing.JLabel jLD4;
	private javax.swing.JLabel jLD5;
	private javax.swing.JLabel jLD6;
	private javax.swing.JLabel jLD7;
	private javax.swing.JLabel jLD8;
	private javax.swing.JLabel jLL1;
	private javax.swing.JLabel jLL2;
	private javax.swing.JLabel jLL3;
	private javax.swing.JLabel jLL4;
	private javax.swing.JLabel jLL5;
	private javax.swing.JLabel jLL6;
	private javax.swing.JLabel jLL7;
	private javax.swing.JLabel jLL8;
	/**
	 * jln1 to jln8 show each class's nbreIndividus as plain text after every recomputation.
	 */
	private javax.swing.JLabel jln1;
	private javax.swing.JLabel jln2;
	private javax.swing.JLabel jln3;
	private javax.swing.JLabel jln4;
	private javax.swing.JLabel jln5;
	private javax.swing.JLabel jln6;
	private javax.swing.JLabel jln7;
	private javax.swing.JLabel jln8;
	/**
	 * jlp1 to jlp8 show each class's partIndividus, an integer percentage truncated toward zero.
	 */
	private javax.swing.JLabel jlp1;
	private javax.swing.JLabel jlp2;
	private javax.swing.JLabel jlp3;
	private javax.swing.JLabel jlp4;
	private javax.swing.JLabel jlp5;
	private javax.swing.JLabel jlp6;
	private javax.swing.JLabel jlp7;
	private javax.swing.JLabel jlp8;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JPanel jPanel5;
	private javax.swing.JRadioButton jRadioButton1;
	private javax.swing.JRadioButton jRadioButton2;
	private javax.swing.JRadioButton jRadioButton3;
	private javax.swing.JRadioButton jRadioButton4;
	private javax.swing.JRadioButton jRadioButton5;
	private javax.swing.JRadioButton jRadioButton6;
	/**
	 * jrbc1 to jrbc8 share buttonGroup2 and select which box the sliders edit, mirroring clicks on
	 * the boxes themselves.
	 */
	private javax.swing.JRadioButton jrbc1;
	private javax.swing.JRadioButton jrbc2;
	private javax.swing.JRadioButton jrbc3;
	private javax.swing.JRadioButton jrbc4;
	private javax.swing.JRadioButton jrbc5;
	private javax.swing.JRadioButton jrbc6;
	private javax.swing.JRadioButton jrbc7;
	private javax.swing.JRadioButton jrbc8;
	private javax.swing.JSeparator jSeparator1;
	private javax.swing.JSeparator jSeparator2;
	private javax.swing.JSeparator jSeparator3;
	private javax.swing.JSlider jSlider1;
	private javax.swing.JTabbedPane jTabbedPane1;
	private javax.swing.JTextField jTextField1;
	private javax.swing.JTextField jTextField2;
	private javax.swing.JTextField jTextField24;
	private javax.swing.JTextField jTextField25;
	private javax.swing.JTextField jTextField26;
	/**
	 * jtfc1min to jtfc8max hold each class's lower and upper limits as text: majAffichageClasses
	 * writes them after each method runs, and disecManuelle parses them back when the manual
	 * method is chosen.
	 */
	private javax.swing.JTextField jtfc1max;
	private javax.swing.JTextField jtfc1min;
	private javax.swing.JTextField jtfc2max;
	private javax.swing.JTextField jtfc2min;
	private javax.swing.JTextField jtfc3max;
	private javax.swing.JTextField jtfc3min;
	private javax.swing.JTextField jtfc4max;
	private javax.swing.JTextField jtfc4min;
	private javax.swing.JTextField jtfc5max;
	private javax.swing.JTextField jtfc5min;
	private javax.swing.JTextField jtfc6max;
	private javax.swing.JTextField jtfc6min;
	private javax.swing.JTextField jtfc7max;
	private javax.swing.JTextField jtfc7min;
	private javax.swing.JTextField jtfc8max;
	private javax.swing.JTextField jtfc8min;
	/**
	 * jtfl1 to jtfl8 hold the legend title for each class; genereCarte copies any non-empty one
	 * into titreLeg, and legendeAuto overwrites every active one.
	 */
	private javax.swing.JTextField jtfl1;
	private javax.swing.JTextField jtfl2;
	private javax.swing.JTextField jtfl3;
	private javax.swing.JTextField jtfl4;
	private javax.swing.JTextField jtfl5;
	private javax.swing.JTextField jtfl6;
	private javax.swing.JTextField jtfl7;
	private javax.swing.JTextField jtfl8;
	private javax.swing.JLabel magentaLabel;
	private javax.swing.JSlider magentaSlider;
	/**
	 * True while changeCurseurs is pushing a box colour into the sliders. Each slider's setValue
	 * fires its change listener, and this flag makes changeCouleurCaissonSelectionne return early
	 * so the truncated slider values are not written back over the box colour.
	 */
	private boolean modif;
	private javax.swing.JLabel nbClassesLabel;
	private javax.swing.JLabel noirLabel;
	private javax.swing.JSlider noirSlider;
	/**
	 * jrbcm1 to jrbcm3 share bgcm and pick the value genereCarte passes to setTypeAnalyse: 3, 4
	 * and 1 respectively, with jrbcm3 selected at every opening.
	 */
	private javax.swing.JRadioButton jrbcm1;
	private javax.swing.JRadioButton jrbcm2;
	private javax.swing.JRadioButton jrbcm3;
	private javax.swing.ButtonGroup bgcm;

	/**
	 * Working copy of the parent's carte; every discretisation, colour and title change goes here,
	 * and it only reaches the parent through copie in genereCarte.
	 */
	private carto.Carte tempCarte;

	/**
	 * Creates new form BoiteDialogueChoroCouleur
	 */
	public BoiteDialogueChoroCouleur(FenetrePrincipale parent, boolean modal, String titre, java.util.Vector champs, java.util.Vector table) {
		// Passes the parent window, title and modality to JDialog before any field that
		// initComponents reads is set.
		super(parent, titre, modal);
		boolean defaut = false;
		this.setResizable(false);
		colonnes = champs;
		data = table;
		// The copy taken next is what lets Cancel discard everything. A champNum of -1 marks an
		// analysis never configured, in which case defaults are built here; otherwise the earlier
		// class limits, colours and titles held by the parent's carte are kept and shown.
		base = parent;
		// On cr?e une carte temporaire qui sera la carte au d?but m?me des
		// param?trages
		// et ainsi on pourra faire tout ce qu'on veut et annuler si besoin
		tempCarte = base.carte.copie();
		// si l'analyse n'est pas d?j? param?tr?e (-1) -> valeur par d?faut
		// Sinon les param?trages eff?ctu?s sur les parties discr?tisation sont
		// conserv?es dans la carte temporaire
		if (tempCarte.analysePlages.champNum == -1) {
			// On recherche le 1er champ num?rique (entier ou r?el)
			int i = 0;
			defaut = true;
			// Picks the first column whose typeI is 0 or 2, the two types getValeursTriees reads
			// as Integer and Double. If no column qualifies, champNum stays -1 and the end of
			// initComponents tries again from the combo.
			for (i = 0; i < colonnes.size(); i++) {
				int ti = ((champDonnees) colonnes.get(i)).typeI;
				if (ti == 0 || ti == 2) {
					// On l'a trouv?
					tempCarte.analysePlages.champNum = i;
					break;
				}
			}
			// Method 0 is the equal-count split that goDisec runs through disecQuantiles, set here
			// so the first display already has classes.
			tempCarte.analysePlages.typeDiscret = 0;
			// Both default calls run before initComponents, so they only write tempCarte;
			// initComponents then reads these colours, limits and counts to fill the boxes, fields
			// and labels.
			defautCouleurs();
			disecQuantiles();
		}
		// Created before changeCurseurs, which passes it to getColorComponents.
		CS_CMYK = new cs_quadri();
		initComponents();
		caissonSelectionne = 1;
		// Loads the sliders from box 1 in CMYK, replacing the starting values initComponents gave
		// them.
		changeCurseurs();
	} // Constructeur

	/**
	 * Box clicks select the box for slider editing and keep the matching radio button in step;
	 * boxes 1 and 2 carry no class-count guard because the class-count slider's minimum is 2.
	 */
	private void Caisson1MouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_Caisson1MouseClicked
		caissonSelectionne = 1;
		jrbc1.setSelected(true); 
		changeCurseurs();
	}// GEN-LAST:event_Caisson1MouseClicked

	private void Caisson2MouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_Caisson2MouseClicked
		caissonSelectionne = 2;
		jrbc2.setSelected(true);
		changeCurseurs();
	}// GEN-LAST:event_Caisson2MouseClicked

	private void Caisson3MouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_Caisson3MouseClicked
		// Ignores the click when box 3 has no class, so caissonSelectionne never indexes past the
		// classes vector; boxes 4 to 8 repeat the guard with their own number.
		if (tempCarte.analysePlages.nbreClasses < 3)
			return;
		caissonSelectionne = 3;
		jrbc3.setSelected(true);
		changeCurseurs();
	}// GEN-LAST:event_Caisson3MouseClicked

	private void Caisson4MouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_Caisson4MouseClicked
		if (tempCarte.analysePlages.nbreClasses < 4)
			return;
		caissonSelectionne = 4;
		jrbc4.setSelected(true);
		changeCurseurs();
	}// GEN-LAST:event_Caisson4MouseClicked

	private void Caisson5MouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_Caisson5MouseClicked
		if (tempCarte.analysePlages.nbreClasses < 5)
			return;
		caissonSelectionne = 5;
		jrbc5.setSelected(true);
		changeCurseurs();
	}// GEN-LAST:event_Caisson5MouseClicked

	private void Caisson6MouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_Caisson6MouseClicked
		if (tempCarte.analysePlages.nbreClasses < 6)
			return;
		caissonSelectionne = 6;
		jrbc6.setSelected(true);
		changeCurseurs();
	}// GEN-LAST:event_Caisson6MouseClicked

	private void Caisson7MouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_Caisson7MouseClicked
		if (tempCarte.analysePlages.nbreClasses < 7)
			return;
		jrbc7.setSelected(true);
		caissonSelectionne = 7;
		changeCurseurs();
	}// GEN-LAST:event_Caisson7MouseClicked

	private void Caisson8MouseClicked(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_Caisson8MouseClicked
		if (tempCarte.analysePlages.nbreClasses < 8)
			return;
		caissonSelectionne = 8;
		jrbc8.setSelected(true);
		changeCurseurs();
	}// GEN-LAST:event_Caisson8MouseClicked

	/**
	 * Turns the four slider positions into a colour and applies it to the selected box and its
	 * class. Each slider spans 0 to 255, so dividing by 255 gives the 0 to 1 fractions toRGB
	 * takes.
	 */
	private void changeCouleurCaissonSelectionne() {

		// Skips writes triggered by changeCurseurs while it loads the sliders; see modif.
		if (modif)
			return;

		// Example: a slider at 128 gives 128 / 255, about 0.502.
		float[] composantes = { (float) cyanSlider.getValue() / 255, (float) magentaSlider.getValue() / 255,
				(float) jauneSlider.getValue() / 255, (float) noirSlider.getValue() / 255 };
		float[] nrgb = CS_CMYK.toRGB(composantes);
		// The float Color constructor needs each component between 0 and 1 and throws
		// IllegalArgumentException otherwise, so the range of the values toRGB returns matters
		// here.
		Color c = new Color(nrgb[0], nrgb[1], nrgb[2]);

		// Each case stores the box's background rather than c itself, so the class and the box
		// hold the same Color object; box k pairs with element k-1.
		switch (caissonSelectionne) {
		case 1:
			Caisson1.setBackground(c);
			// MAJ donnees
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).couleur = Caisson1.getBackground();
			break;
		case 2:
			Caisson2.setBackground(c);
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).couleur = Caisson2.getBackground();
			break;
		case 3:
			Caisson3.setBackground(c);
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).couleur = Caisson3.getBackground();
			break;
		case 4:
			Caisson4.setBackground(c);
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).couleur = Caisson4.getBackground();
			break;
		case 5:
			Caisson5.setBackground(c);
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).couleur = Caisson5.getBackground();
			break;
		case 6:
			Caisson6.setBackground(c);
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(5)).couleur = Caisson6.getBackground();
			break;
		case 7:
			Caisson7.setBackground(c);
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(6)).couleur = Caisson7.getBackground();
			break;
		case 8:
			Caisson8.setBackground(c);
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(7)).couleur = Caisson8.getBackground();
			break;
		}
	}// changeCouleurCaissonSelectionn?

	/**
	 * Reads the selected box's colour as four components in CS_CMYK and moves each slider and
	 * label to match, with modif raised for the duration so the listeners fired by setValue do not
	 * write the colour back.
	 */
	private void changeCurseurs() {
		modif = true;

		float[] CMJN = new float[4];
		// Starts from zero; getColorComponents fills the array it is given.
		CMJN[0] = CMJN[1] = CMJN[2] = CMJN[3] = 0;

		getCaisson(caissonSelectionne).getBackground().getColorComponents(CS_CMYK, CMJN);

		// Scaling to 0 to 255 truncates: a component of 0.5 gives 127.5, so the slider lands on
		// 127 and the label shows 127 / 255 as 0.50.
		cyanSlider.setValue((int) (CMJN[0] * 255));
		cyanLabel.setText(form.format(((double) cyanSlider.getValue()) / 255));
		magentaSlider.setValue((int) (CMJN[1] * 255));
		magentaLabel.setText(form.format(((double) magentaSlider.getValue()) / 255));
		jauneSlider.setValue((int) (CMJN[2] * 255));
		jauneLabel.setText(form.format(((double) jauneSlider.getValue()) / 255));
		noirSlider.setValue((int) (CMJN[3] * 255));
		noirLabel.setText(form.format(((double) noirSlider.getValue()) / 255));

		// Cleared only after all four sliders are set, so a user move afterwards writes the colour
		// again.
		modif = false;

	}// changeCurseurs

	/**
	 * Updates the cyan fraction shown beside the slider, then recolours the selected box unless
	 * modif is set; the other three slider handlers do the same for their channel.
	 */
	private void cyanSliderStateChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_cyanSliderStateChanged
		cyanLabel.setText(form.format(((double) cyanSlider.getValue()) / 255));
		changeCouleurCaissonSelectionne();
	}// GEN-LAST:event_cyanSliderStateChanged

	/**
	 * Builds the default ramp straight into tempCarte before any widget exists: class 0 gets the
	 * first colour, the last class the second, and the classes between are linearly interpolated
	 * per channel with truncation to int. Needs at least two classes, since it divides by
	 * nbreClasses - 1.
	 */
	private void defautCouleurs() {
		Color ca = new Color(230, 240, 255);
		Color cb = new Color(0, 40, 80);

		((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).couleur = ca;
		((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(tempCarte.analysePlages.nbreClasses - 1)).couleur = cb;

		int i = 0;

		int c1R = 230;
		int c1V = 240;
		int c1B = 255;

		int degradeRouge = 0 - c1R;
		int degradeVert = 40 - c1V;
		int degradeBleu = 80 - c1B;

		// Per-class step for each channel. With 5 classes red steps by -230 / 4 = -57.5, green by
		// -200 / 4 = -50 and blue by -175 / 4 = -43.75, so class 1 is (172, 190, 211), class 2 is
		// (115, 140, 167) and class 3 is (57, 90, 123).
		float cR = (float) degradeRouge / (tempCarte.analysePlages.nbreClasses - 1);
		float cV = (float) degradeVert / (tempCarte.analysePlages.nbreClasses - 1);
		float cB = (float) degradeBleu / (tempCarte.analysePlages.nbreClasses - 1);

		// Only the inner classes are computed here; the two ends were set above, so the loop runs
		// from 1 to nbreClasses - 2.
		for (i = 1; i < tempCarte.analysePlages.nbreClasses - 1; i++) {
			int nR = (int) (c1R + (cR * i));
			int nV = (int) (c1V + (cV * i));
			int nB = (int) (c1B + (cB * i));

			Color couleur = new Color(nR, nV, nB);
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).couleur = couleur;
		}
	}// defautCouleurs

	/**
	 * Splits the range from min to max of the sorted values into nbCl intervals of equal width and
	 * counts the values in each; a value exactly on a boundary goes to the upper class because the
	 * test is >=. Example with 1, 2, 3, 8, 9, 10 and 3 classes: width 3, class 0 is 1 to 4 with 3
	 * values, class 1 is 4 to 7 with none, class 2 is 7 to 10 with 3, the shares being 300 / 6 =
	 * 50, 0 and 50.
	 */
	private void disecEquivalences() {
		int i = 0;
		int nbCl = tempCarte.analysePlages.nbreClasses;
		// Row count of the table, which must be at least 1: valeurs[0] and valeurs[ni - 1] are
		// read directly, and ni divides every percentage, so zero rows make the integer division
		// throw ArithmeticException.
		int ni = data.size() / colonnes.size();
		double[] valeurs = getValeursTriees();
		double min = valeurs[0];
		double max = valeurs[(ni - 1)];
		// Width of each interval. When all values are equal it is 0, so the first value already
		// passes every boundary and the while loop below advances clec to the last class at once,
		// leaving every value in the last class.
		double largeur = (max - min) / nbCl;
		int compteur = 0;
		int clec = 0;
		double debClec = 0;
		int dernier = 1;
		tempCarte.analysePlages.videClasses();
		((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).limiteInf = valeurs[0];
		debClec = valeurs[0];

		// compteur counts the values of the class being filled, the current one included; when a
		// value reaches the current upper boundary, the class is closed with compteur - 1 values
		// and that value becomes the first of the next class.
		for (i = 0; i < ni; i++) {
			compteur++;
			// A while rather than an if lets one value pass several empty intervals, closing each
			// in turn; in the example above, 8 closes class 0 with 3 values and then class 1 with
			// 0. clec never passes nbCl - 1, so the last class stays open to take every remaining
			// value.
			while (clec < (nbCl - 1) && valeurs[i] >= (debClec + largeur)) {
				((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(clec)).limiteSup = debClec + largeur;
				((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(clec)).nbreIndividus = compteur - 1;
				((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(clec)).partIndividus = ((compteur - 1) * 100)
						/ ni;
				// Restarts at 1 because the value that closed the class is the first value of the
				// next one.
				compteur = 1;
				debClec += largeur;
				// Index just past the first value of the newest class; the last class later counts
				// ni - dernier + 1 values, from that first value to the end. In the example
				// dernier is 4, giving 6 - 4 + 1 = 3.
				dernier = i + 1;
				if (clec >= (nbCl - 1))
					break;
				clec++;
				((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(clec)).limiteInf = debClec;
			}
		}// pour chaque valeur

		// Runs when the loop ends before reaching the last class: classes clec to nbCl - 2 become
		// empty ranges pinned at the maximum. The last class then starts at the upper limit of
		// class nbCl - 2, ends at the maximum and counts every value from the first value of the
		// newest class onward.
		if ((clec - 1) < (nbCl - 2)) {
			// Il manque des classes
			int diff = (nbCl - 2) - (clec - 1);
			// On remplit les cases ? vide avec vide
			for (i = 0; i < diff; i++) {
				((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(clec + i)).limiteInf = valeurs[(ni - 1)];
				((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(clec + i)).limiteSup = valeurs[(ni - 1)];
				((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(clec + i)).nbreIndividus = 0;
				((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(clec + i)).partIndividus = 0;
			}
		}

		// le dernier
		((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(nbCl - 1)).limiteInf = ((ClasseDiscret) tempCarte.analysePlages.classes
				.elementAt(nbCl - 2)).limiteSup;
		((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(nbCl - 1)).limiteSup = valeurs[(ni - 1)];
		((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(nbCl - 1)).nbreIndividus = ni - dernier + 1;
		((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(nbCl - 1)).partIndividus = ((ni - dernier + 1) * 100)
				/ ni;
	}

	/**
	 * Splits by nested means: the overall mean divides the sorted values in two, the mean of each
	 * half divides it again, and for 8 classes each quarter is split once more by its own mean.
	 * Each split point is the index getIndice finds, the first value strictly above that mean, and
	 * each class counts from one split index up to the next. Only 4 or 8 classes are produced.
	 */
	private void disecMoyennes() {
		int i = 0;
		int nbCl = tempCarte.analysePlages.nbreClasses;
		int ni = data.size() / colonnes.size();
		tempCarte.analysePlages.videClasses();
		int compteur = 0;
		double[] valeurs = getValeursTriees();
		double min = valeurs[0];
		double max = valeurs[(ni - 1)];
		double M = 0;
		double Ma = 0;
		double Ma1 = 0, Ma2 = 0, Mb = 0, Mb1 = 0, Mb2 = 0;
		int Mi = 0;
		int Mai = 0, Ma1i = 0, Ma2i = 0, Mbi = 0, Mb1i = 0, Mb2i = 0;

		// Other counts are rounded to 4 or 8; a tie goes to 8 because the test is strict, so 2, 3
		// and 5 become 4 while 6 and 7 become 8.
		if ((nbCl != 4) && (nbCl != 8)) {
			// Arrondi au plus proche
			if (Math.abs(nbCl - 4) < Math.abs(nbCl - 8))
				nbCl = 4;
			else
				nbCl = 8;

			// Moving jSlider1 fires jSlider1StateChanged when the value differs, which stores the
			// rounded count in nbreClasses and runs goDisec, and so this method, once more before
			// this call carries on with its local nbCl.
			jSlider1.setValue(nbCl);
		}

		// Example with 1, 2, 3, 4, 10, 20: the mean 40 / 6, about 6.67, gives Mi = 4; the lower
		// half's mean 2.5 gives Mai = 2 and the upper half's mean 15 gives Mbi = 5. Four classes
		// are then 1 to 3 with 2 values, 3 to 10 with 2, 10 to 20 with 1 and 20 to 20 with 1, or
		// 33, 33, 16 and 16 percent.
		M = getMoyenne(valeurs, 0, ni);
		Mi = getIndice(valeurs, M);

		// A range with no values makes getMoyenne divide 0 by 0, giving NaN; getIndice then finds
		// no greater value and returns 0.
		Ma = getMoyenne(valeurs, 0, Mi);
		Mai = getIndice(valeurs, Ma);

		// Ma1 and Ma2 split the lower half at the mean of each of its parts, and Mb1 and Mb2 do
		// the same for the upper half; they are computed for 4 classes too but only used for 8.
		Ma1 = getMoyenne(valeurs, 0, Mai);
		Ma1i = getIndice(valeurs, Ma1);

		Ma2 = getMoyenne(valeurs, Mai, Mi);
		Ma2i = getIndice(valeurs, Ma2);

		Mb = getMoyenne(valeurs, Mi, ni);
		Mbi = getIndice(valeurs, Mb);

		Mb1 = getMoyenne(valeurs, Mi, Mbi);
		Mb1i = getIndice(valeurs, Mb1);

		Mb2 = getMoyenne(valeurs, Mbi, ni);
		Mb2i = getIndice(valeurs, Mb2);

		// Counts are differences of split indices, written as (Mi - 1) - (Mai - 1), which equals
		// Mi - Mai. The upper limit of each class is the first value of the next, so adjacent
		// classes share that value as a boundary.
		if (nbCl == 4) {
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).limiteInf = min; // Min ?
																								// 1er
																								// intervalle
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).limiteSup = valeurs[Mai];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).nbreIndividus = Mai;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).partIndividus = (Mai * 100) / ni;

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).limiteInf = valeurs[Mai];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).limiteSup = valeurs[Mi];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).nbreIndividus = (Mi - 1 - (Mai - 1));
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).partIndividus = ((Mi - 1 - (Mai - 1)) * 100)
					/ ni;

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).limiteInf = valeurs[Mi];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).limiteSup = valeurs[Mbi];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).nbreIndividus = (Mbi - 1 - (Mi - 1));
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).partIndividus = ((Mbi - 1 - (Mi - 1)) * 100)
					/ ni;

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).limiteInf = valeurs[Mbi];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).limiteSup = max;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).nbreIndividus = (ni - Mbi);
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).partIndividus = ((ni - Mbi) * 100)
					/ ni;
		} // nbcl = 4
		// The same scheme with eight classes, using the split indices Ma1i, Mai, Ma2i, Mi, Mb1i,
		// Mbi and Mb2i in that order.
		if (nbCl == 8) {
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).limiteInf = min;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).limiteSup = valeurs[Ma1i];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).nbreIndividus = Ma1i;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).partIndividus = (Ma1i * 100) / ni;

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).limiteInf = valeurs[Ma1i];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).limiteSup = valeurs[Mai];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).nbreIndividus = (Mai - 1 - (Ma1i - 1));
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).partIndividus = ((Mai - 1 - (Ma1i - 1)) * 100)
					/ ni;

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).limiteInf = valeurs[Mai];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).limiteSup = valeurs[Ma2i];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).nbreIndividus = (Ma2i - 1 - (Mai - 1));
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).partIndividus = ((Ma2i - 1 - (Mai - 1)) * 100)
					/ ni;

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).limiteInf = valeurs[Ma2i];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).limiteSup = valeurs[Mi];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).nbreIndividus = (Mi - 1 - (Ma2i - 1));
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).partIndividus = ((Mi - 1 - (Ma2i - 1)) * 100)
					/ ni;

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).limiteInf = valeurs[Mi];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).limiteSup = valeurs[Mb1i];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).nbreIndividus = (Mb1i - 1 - (Mi - 1));
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).partIndividus = ((Mb1i - 1 - (Mi - 1)) * 100)
					/ ni;

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(5)).limiteInf = valeurs[Mb1i];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(5)).limiteSup = valeurs[Mbi];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(5)).nbreIndividus = (Mbi - 1 - (Mb1i - 1));
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(5)).partIndividus = ((Mbi - 1 - (Mb1i - 1)) * 100)
					/ ni;

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(6)).limiteInf = valeurs[Mbi];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(6)).limiteSup = valeurs[Mb2i];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(6)).nbreIndividus = (Mb2i - 1 - (Mbi - 1));
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(6)).partIndividus = ((Mb2i - 1 - (Mbi - 1)) * 100)
					/ ni;

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(7)).limiteInf = valeurs[Mb2i];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(7)).limiteSup = max;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(7)).nbreIndividus = (ni - Mb2i);
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(7)).partIndividus = ((ni - Mb2i) * 100)
					/ ni;
		} // nbcl=8
	}// disecMoyennes

	/**
	 * Refines an equal-count split by repeated nearest-mean reassignment: it starts from
	 * disecQuantiles, computes each class's mean over its run of sorted values, moves every value
	 * to the class with the nearest mean, and repeats until no class count changes. Limits are
	 * then rebuilt from the final counts, treating each class as a run of consecutive sorted
	 * values.
	 */
	private void disecNuages() {
		int i = 0, j = 0;
		int nbCl = tempCarte.analysePlages.nbreClasses;
		int ni = data.size() / colonnes.size();
		double[] valeurs = getValeursTriees();
		double min = valeurs[0];
		double max = valeurs[(ni - 1)];
		double moyenne = getMoyenne(valeurs, 0, valeurs.length);
		double ec = getEcType(valeurs);
		double[] moy = new double[nbCl];
		int debut = 0;
		int[] ap = new int[ni];
		double minDist = Double.MAX_VALUE;
		double distance = 0;
		double[] effectifsPrecedents = new double[nbCl];
		boolean variation = true;

		// The starting counts come from the equal-count split; each pass of the loop then reads
		// them back from nbreIndividus.
		disecQuantiles();

		int iterations = 0;

		// There is no pass limit; the loop ends only when a pass leaves every class count as it
		// was.
		while (variation) {
			iterations++;

			debut = 0;
			// Class means are taken over consecutive slices of the sorted values whose lengths are
			// the current counts; a class with 0 values gets NaN, which never compares below
			// minDist, so no value is assigned to it afterwards.
			for (i = 0; i < nbCl; i++) {
				int bout = debut + ((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).nbreIndividus;
				moy[i] = getMoyenne(valeurs, debut, bout);
				debut = bout;
			}

			// Squared distance ranks classes the same way absolute distance would, so each value
			// goes to its nearest mean.
			for (i = 0; i < ni; i++) {
				ap[i] = 0;
				minDist = Double.MAX_VALUE;
				for (j = 0; j < nbCl; j++) {
					distance = Math.pow((moy[j] - valeurs[i]), 2);
					// The strict comparison keeps the lower class when two means are equally near.
					// Example: with means 2 and 8, the value 5 is at distance 9 from both and
					// stays in the lower class.
					if (distance < minDist) {
						minDist = distance;
						ap[i] = j;
					}
				}
			}

			// Nombre d'individus par classe
			for (i = 0; i < nbCl; i++) {
				// Kept as doubles only for the comparison below; these small integer counts
				// compare exactly with the new int counts.
				effectifsPrecedents[i] = ((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).nbreIndividus;
				((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).nbreIndividus = 0;
			}

			for (i = 0; i < ni; i++)
				((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(ap[i])).nbreIndividus++;

			// Y a-t-il eu un changement ?
			variation = false;
			// A single changed count is enough to run another pass.
			for (i = 0; i < nbCl; i++) {
				if (((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).nbreIndividus != effectifsPrecedents[i]) {
					variation = true;
					break;
				}
			}
		}

		// on alimente les classes avec les nbs
		int compteur = 0;
		// Each class starts at the first value of its run and ends at the first value of the next
		// run, so adjacent limits coincide; the index past the end is clamped to ni - 1 so the
		// last class ends on the maximum.
		for (i = 0; i < nbCl; i++) {
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).limiteInf = valeurs[compteur];
			compteur += ((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).nbreIndividus;
			if (compteur == ni)
				compteur = ni - 1;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).limiteSup = valeurs[compteur];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).partIndividus = ((ClasseDiscret) tempCarte.analysePlages.classes
					.elementAt(i)).nbreIndividus
					* 100 / ni;
		}
	}// disecNuages

	/**
	 * Gives each class ni / nbCl values and spreads the remainder one each over the first classes.
	 * Example with 23 values and 5 classes: 4 per class with 3 left over, so classes 0 to 2 get 5
	 * values (21 percent, 500 / 23 truncated) and classes 3 and 4 get 4 (17 percent). With fewer
	 * values than classes the trailing classes get none, and with zero values the percentage
	 * division throws ArithmeticException.
	 */
	private void disecQuantiles() {
		int i = 0;
		int nbCl = tempCarte.analysePlages.nbreClasses;
		int ni = data.size() / colonnes.size();
		int nipc = ni / nbCl;
		int reste = ni % nbCl;
		tempCarte.analysePlages.videClasses();
		for (i = 0; i < nbCl; i++) {
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).nbreIndividus = nipc;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).partIndividus = (nipc * 100) / ni;
		} // pour chaque classe

		// Only the first reste classes get one more value; their percentage is recomputed from
		// nipc + 1 rather than adjusted.
		for (i = 0; i < reste; i++) {
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).nbreIndividus++;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).partIndividus = ((nipc + 1) * 100) / ni;
		}

		int compteur = 0;
		double[] valeurs = getValeursTriees();
		// Walks the running count: class i starts at the value at index compteur and ends at the
		// first value of the next class. In the example class 0 spans valeurs[0] to valeurs[5] and
		// class 1 starts at valeurs[5].
		for (i = 0; i < nbCl; i++) {
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).limiteInf = valeurs[compteur];
			compteur += ((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).nbreIndividus;
			// The last class's end would be index ni, one past the array, so it is clamped to the
			// maximum value.
			if (compteur > (ni - 1))
				compteur = ni - 1;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).limiteSup = valeurs[compteur];
		}
	}// disecQuantiles

	/**
	 * Takes every class's limits from the text fields, then counts the sorted values against the
	 * upper limits in turn. An unparsable field throws NumberFormatException, which goDisec and
	 * genereCarte catch to show an error; the limits of earlier classes are already rewritten by
	 * then. Example with upper limits 10, 20, 30 and values 5, 8, 12, 25, 40: the classes get 2, 1
	 * and 2 values, or 40, 20 and 40 percent.
	 */
	private void disecManuelle() {
		int i = 0;
		int j = 0;
		int nbCl = tempCarte.analysePlages.nbreClasses;
		int ni = data.size() / colonnes.size();
		tempCarte.analysePlages.videClasses();
		double[] valeurs = getValeursTriees();
		int compteur = 0;

		// Row k of the fields belongs to class k - 1, hence i + 1.
		for (i = 0; i < nbCl; i++) {
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).limiteInf = Double
					.parseDouble(getjTFcmin(i + 1).getText());
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).limiteSup = Double
					.parseDouble(getjTFcmax(i + 1).getText());
		}// pour toutes les classes

		// On recherche le 1er cmax
		double e = Double.parseDouble(getjTFcmax(0).getText());
		// The first limit comes from getjTFcmax(0), which that helper's default branch maps to
		// jtfc1max. A value below the current upper limit stays in class j, and once j is the last
		// class every remaining value stays there; otherwise class j is closed and the value opens
		// the next class, so a value equal to a limit belongs to the class above it.
		for (i = 0; i < ni; i++)
			if (valeurs[i] < e || j == nbCl - 1)
				compteur++;
			else {
				((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(j)).nbreIndividus = compteur;
				((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(j)).partIndividus = (compteur * 100)
						/ valeurs.length;
				// After ++j, row j + 1 is the new class's own field.
				if (++j < nbCl)
					e = Double.parseDouble(getjTFcmax(j + 1).getText());
				else
					e = Double.parseDouble(getjTFcmax(j).getText()) + 1;
				// Starts at 1 to count the value that opened the class.
				compteur = 1;
			}
		// la classe en cours (la derniere au plus) prend les valeurs restantes
		((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(j)).nbreIndividus = compteur;
		((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(j)).partIndividus = (compteur * 100) / valeurs.length;

	}// disecManuelle

	/**
	 * Builds 3, 5 or 7 classes centred on the mean with boundaries at half-integer multiples of
	 * the population standard deviation: the mean plus or minus ec / 2 for 3 classes, adding plus
	 * or minus 1.5 ec for 5 and plus or minus 2.5 ec for 7. Each class ends at the first value at
	 * or above its boundary, and that value also opens the next class.
	 */
	private void disecStandard() {
		int i = 0;
		int nbCl = tempCarte.analysePlages.nbreClasses;
		int ni = data.size() / colonnes.size();
		double[] valeurs = getValeursTriees();
		double min = valeurs[0];
		double max = valeurs[(ni - 1)];
		double moyenne = getMoyenne(valeurs, 0, valeurs.length);
		double ec = getEcType(valeurs);
		// Shows an information message when the boundary mean - ec / 2 already lies below the
		// smallest value; the split still goes ahead afterwards.
		if ((moyenne - (ec / 2)) < valeurs[0])
			JOptionPane.showMessageDialog(this, Messages.getString("BoiteDialogueChoroCouleur.143"), 
				Messages.getString("BoiteDialogueChoroCouleur.144"), JOptionPane.INFORMATION_MESSAGE);

		// Rounds other counts to the nearest of 3, 5 and 7. The three ifs run in order and a later
		// match overrides an earlier one, so ties go up: 2 becomes 3, 4 becomes 5, 6 becomes 7 and
		// 8 becomes 7. The new value goes back to jSlider1, whose listener reruns goDisec, as in
		// disecMoyennes.
		if ((nbCl != 3) && (nbCl != 5) && (nbCl != 7)) {
			// Arrondi au plus proche
			int ac3 = Math.abs(nbCl - 3);
			int ac5 = Math.abs(nbCl - 5);
			int ac7 = Math.abs(nbCl - 7);
			if (ac3 == Math.min(ac3, Math.min(ac5, ac7)))
				nbCl = 3;
			if (ac5 == Math.min(ac3, Math.min(ac5, ac7)))
				nbCl = 5;
			if (ac7 == Math.min(ac3, Math.min(ac5, ac7)))
				nbCl = 7;

			jSlider1.setValue(nbCl);
		}

		int compteur = 0;
		int compteurI = 0;

		// Example for 3 classes with 1, 2, 3, 4, 5: mean 3, ec = sqrt(2), about 1.414, boundaries
		// 2.29 and 3.71. Class 0 is 1 to 3 with 2 values, class 1 is 3 to 4 with 1 and class 2 is
		// 4 to 5 with 2, or 40, 20 and 40 percent.
		switch (nbCl) {
		case 3:
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).limiteInf = valeurs[0]; // Min
																									// ?
																									// 1er
																									// intervalle

			while (valeurs[compteur] < (moyenne - (ec / 2)))
				compteur++;

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).limiteSup = valeurs[compteur];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).nbreIndividus = compteur;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).partIndividus = (compteur * 100)
					/ (valeurs.length);

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).limiteInf = valeurs[compteur];

			// compteurI counts only this class's values. The guard on the last index stops
			// compteur at valeurs.length - 1 even when every value lies below the boundary, and
			// the last class then counts valeurs.length - compteur.
			while (compteur < valeurs.length - 1 && valeurs[compteur] < (moyenne + (ec / 2))) {
				compteur++;
				compteurI++;
			}

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).limiteSup = valeurs[compteur];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).nbreIndividus = compteurI;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).partIndividus = (compteurI * 100)
					/ (valeurs.length);

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).limiteInf = valeurs[compteur];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).limiteSup = valeurs[valeurs.length - 1];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).nbreIndividus = (valeurs.length - compteur);
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).partIndividus = ((valeurs.length - compteur) * 100)
					/ (valeurs.length);
			break;
		// Five classes follow the same walk with boundaries 1.5 and 0.5 standard deviations below
		// and above the mean.
		case 5:
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).limiteInf = valeurs[0]; // Min
																									// ?
																									// 1er
																									// intervalle

			while (valeurs[compteur] < (moyenne - (ec * 1.5)))
				compteur++;

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).limiteSup = valeurs[compteur];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).nbreIndividus = compteur;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).partIndividus = (compteur * 100)
					/ (valeurs.length);

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).limiteInf = valeurs[compteur];

			while (valeurs[compteur] < (moyenne - (ec / 2))) {
				compteur++;
				compteurI++;
			}
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).limiteSup = valeurs[compteur];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).nbreIndividus = compteurI;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).partIndividus = (compteurI * 100)
					/ (valeurs.length);

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).limiteInf = valeurs[compteur];

			// compteurI restarts for each new class, while compteur keeps its place in the sorted
			// array.
			compteurI = 0;
			while (compteur < valeurs.length - 1 && valeurs[compteur] < (moyenne + (ec / 2))) {
				compteur++;
				compteurI++;
			}
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).limiteSup = valeurs[compteur];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).nbreIndividus = compteurI;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).partIndividus = (compteurI * 100)
					/ (valeurs.length);

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).limiteInf = valeurs[compteur];

			compteurI = 0;
			while (compteur < valeurs.length - 1 && valeurs[compteur] < (moyenne + (ec * 1.5))) {
				compteur++;
				compteurI++;
			}
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).limiteSup = valeurs[compteur];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).nbreIndividus = compteurI;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).partIndividus = (compteurI * 100)
					/ (valeurs.length);

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).limiteInf = valeurs[compteur];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).limiteSup = valeurs[valeurs.length - 1];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).nbreIndividus = (valeurs.length - compteur);
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).partIndividus = ((valeurs.length - compteur) * 100)
					/ (valeurs.length);

			break;
		// Seven classes add boundaries 2.5 standard deviations either side of the mean.
		case 7:
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).limiteInf = valeurs[0]; // Min
																									// ?
																									// 1er
																									// intervalle

			while (valeurs[compteur] < (moyenne - (ec * 2.5)))
				compteur++;

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).limiteSup = valeurs[compteur];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).nbreIndividus = compteur;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).partIndividus = (compteur * 100)
					/ (valeurs.length);

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).limiteInf = valeurs[compteur];

			while (valeurs[compteur] < (moyenne - (ec * 1.5))) {
				compteur++;
				compteurI++;
			}
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).limiteSup = valeurs[compteur];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).nbreIndividus = compteurI;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).partIndividus = (compteurI * 100)
					/ (valeurs.length);

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).limiteInf = valeurs[compteur];
			compteurI = 0;

			while (valeurs[compteur] < (moyenne - (ec / 2))) {
				compteur++;
				compteurI++;
			}
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).limiteSup = valeurs[compteur];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).nbreIndividus = compteurI;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).partIndividus = (compteurI * 100)
					/ (valeurs.length);

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).limiteInf = valeurs[compteur];
			compteurI = 0;

			while (compteur < valeurs.length - 1 && valeurs[compteur] < (moyenne + (ec / 2))) {
				compteur++;
				compteurI++;
			}
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).limiteSup = valeurs[compteur];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).nbreIndividus = compteurI;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).partIndividus = (compteurI * 100)
					/ (valeurs.length);

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).limiteInf = valeurs[compteur];
			compteurI = 0;

			while (compteur < valeurs.length - 1 && valeurs[compteur] < (moyenne + (ec * 1.5))) {
				compteur++;
				compteurI++;
			}
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).limiteSup = valeurs[compteur];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).nbreIndividus = compteurI;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).partIndividus = (compteurI * 100)
					/ (valeurs.length);

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(5)).limiteInf = valeurs[compteur];
			compteurI = 0;

			while (compteur < valeurs.length - 1 && valeurs[compteur] < (moyenne + (ec * 2.5))) {
				compteur++;
				compteurI++;
			}
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(5)).limiteSup = valeurs[compteur];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(5)).nbreIndividus = compteurI;
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(5)).partIndividus = (compteurI * 100)
					/ (valeurs.length);

			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(6)).limiteInf = valeurs[compteur];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(6)).limiteSup = valeurs[valeurs.length - 1];
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(6)).nbreIndividus = (valeurs.length - compteur);
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(6)).partIndividus = ((valeurs.length - compteur) * 100)
					/ (valeurs.length);

			break;
		}// switch
	}// disecStandard

	/**
	 * Applies the dialog to the parent: in manual mode the limits are reparsed first and a parse
	 * failure aborts with the dialog still open; typed legend titles are copied into their
	 * classes, or all titles are generated when none was typed; the analysis type comes from the
	 * jrbcm buttons; and finally a copy of tempCarte replaces the parent's carte.
	 */
	private void genereCarte() {
		int i = 0;
		// Vrai tant qu'aucun titre de légende n'a été saisi
		boolean lvide = true;

		// Si manuel -> on valide dans les TF les valeurs rentrées
		if (tempCarte.analysePlages.typeDiscret == 5)
			try {
				// Rereads the fields so limits typed after the last goDisec are the ones used.
				disecManuelle();
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(this, Messages.getString("BoiteDialogueChoroCouleur.148"),
						Messages.getString("BoiteDialogueChoroCouleur.19"), JOptionPane.ERROR_MESSAGE);
				// Returns before anything reaches the parent, leaving the dialog open for
				// correction.
				return;
			}
		// Only non-empty fields overwrite titreLeg, so an emptied field keeps whatever title the
		// class already had.
		for (i = 0; i < tempCarte.analysePlages.nbreClasses; i++) {
			Integer vide = getjTFL(i + 1).getText().length();
			if (vide != 0) {
				((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).titreLeg = getjTFL(i + 1).getText();
				lvide = false;
			}
		} // pour chaque classe

		// Toutes les lignes sont laissées vides -> legende automatique
		if (lvide)
			jBLAuto.doClick();

		// Type 1 is the fallback and the radio buttons then set their own value; jrbcm3 also maps
		// to 1, so its default selection leaves the fallback in place.
		tempCarte.setTypeAnalyse(1);
		if (jrbcm1.isSelected())
			tempCarte.setTypeAnalyse(3);
		if (jrbcm2.isSelected())
			tempCarte.setTypeAnalyse(4);
		if (jrbcm3.isSelected())
			tempCarte.setTypeAnalyse(1);
		// On transfère la carte temporaire dans la carte principale
		base.carte = tempCarte.copie();

		// Cas ou la fenetre legende est deja affichee
		if (base.panneauCentral.fenLegende != null) {
			// Resizes a legend window that is already open: for type 1 its height is a base of 60
			// plus 26 per class, so 5 classes give 190; other types use a fixed 270.
			if (base.carte.getTypeAnalyse() == 1) {
				int hauteur = 60 + base.carte.analysePlages.nbreClasses * 26;
				base.panneauCentral.fenLegende.reshape(400, 0, 240, hauteur);
			} else {
				base.panneauCentral.fenLegende.reshape(400, 0, 240, 270);
			}
		}

		// Hides and releases the dialog only after the parent holds the result.
		this.setVisible(false);
		this.dispose();
	}// Fin Genere carte

	/**
	 * Maps a 1-based box number to its label; any number outside 1 to 8 falls back to Caisson1
	 * rather than failing, a fallback the other row helpers below share.
	 */
	private JLabel getCaisson(int index) {
		switch (index) {
		case 1:
			return Caisson1;
		case 2:
			return Caisson2;
		case 3:
			return Caisson3;
		case 4:
			return Caisson4;
		case 5:
			return Caisson5;
		case 6:
			return Caisson6;
		case 7:
			return Caisson7;
		case 8:
			return Caisson8;
		}// switch
		return Caisson1;
	}

	/**
	 * Sums the absolute deviations from moyenne over one class's run of sorted values, locating
	 * the run by adding up the counts of the classes before it. The sum is divided by the total
	 * number of values, not by the class size, so for 10 values and a class whose deviations are 1
	 * and 3 the result is 4 / 10 = 0.4.
	 */
	private double getEcart(double[] valeurs, int classe, double moyenne) {
		int i = 0;
		double somme = 0;
		int debut = 0;
		for (i = 0; i < classe; i++)
			debut += ((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).nbreIndividus;
		int bout = debut + ((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(classe)).nbreIndividus;
		for (i = debut; i < bout; i++)
			somme += Math.abs(moyenne - valeurs[i]);
		return somme / valeurs.length;
	}

	// Renvoie l'?cart-type
	private double getEcType(double[] valeurs) {
		// Population standard deviation, dividing by n rather than n - 1: for 1, 2, 3, 4, 5 the
		// squared deviations add to 10, so the result is sqrt(10 / 5), about 1.414.
		int i = 0;
		double somme = 0;
		double moyenne = getMoyenne(valeurs, 0, valeurs.length);
		for (i = 0; i < valeurs.length; i++)
			somme += Math.pow((moyenne - valeurs[i]), 2);
		return Math.sqrt(somme / valeurs.length);
	}

	/**
	 * Linear scan of the sorted array for the first value strictly greater than element. If none
	 * is greater, including when element is the maximum or NaN, it returns 0, the start of the
	 * array. Example: in 1, 2, 3, 4, 10, 20 the element 2.5 gives 2.
	 */
	private int getIndice(double[] valeurs, double element) {
		int i = 0;
		for (i = 0; i < valeurs.length; i++)
			if (valeurs[i] > element)
				return i;
		return 0; // pas trouve
	}

	/**
	 * Returns the caption label of a 1-based row, falling back to jLD1.
	 */
	private JLabel getjLD(int index) {
		switch (index) {
		case 1:
			return jLD1;
		case 2:
			return jLD2;
		case 3:
			return jLD3;
		case 4:
			return jLD4;
		case 5:
			return jLD5;
		case 6:
			return jLD6;
		case 7:
			return jLD7;
		case 8:
			return jLD8;
		}// switch
		return jLD1;
	}

	/**
	 * Returns the legend caption of a 1-based row, falling back to jLL1.
	 */
	private JLabel getjLL(int index) {
		switch (index) {
		case 1:
			return jLL1;
		case 2:
			return jLL2;
		case 3:
			return jLL3;
		case 4:
			return jLL4;
		case 5:
			return jLL5;
		case 6:
			return jLL6;
		case 7:
			return jLL7;
		case 8:
			return jLL8;
		}// switch
		return jLL1;
	}

	/**
	 * Returns the count label of a 1-based row, falling back to jln1.
	 */
	private JLabel getjLN(int index) {
		switch (index) {
		case 1:
			return jln1;
		case 2:
			return jln2;
		case 3:
			return jln3;
		case 4:
			return jln4;
		case 5:
			return jln5;
		case 6:
			return jln6;
		case 7:
			return jln7;
		case 8:
			return jln8;
		}// switch
		return jln1;
	}

	/**
	 * Returns the percentage label of a 1-based row, falling back to jlp1.
	 */
	private JLabel getjLP(int index) {
		switch (index) {
		case 1:
			return jlp1;
		case 2:
			return jlp2;
		case 3:
			return jlp3;
		case 4:
			return jlp4;
		case 5:
			return jlp5;
		case 6:
			return jlp6;
		case 7:
			return jlp7;
		case 8:
			return jlp8;
		}// switch
		return jlp1;
	}

	/**
	 * Returns the box radio button of a 1-based row, falling back to jrbc1.
	 */
	private JRadioButton getjRB(int index) {
		switch (index) {
		case 1:
			return jrbc1;
		case 2:
			return jrbc2;
		case 3:
			return jrbc3;
		case 4:
			return jrbc4;
		case 5:
			return jrbc5;
		case 6:
			return jrbc6;
		case 7:
			return jrbc7;
		case 8:
			return jrbc8;
		}// switch
		return jrbc1;
	}// getjRB

	/**
	 * Returns the upper-limit field of a 1-based row; numbers outside 1 to 8, including the 0
	 * disecManuelle passes once, fall back to jtfc1max.
	 */
	private JTextField getjTFcmax(int index) {
		switch (index) {
		case 1:
			return jtfc1max;
		case 2:
			return jtfc2max;
		case 3:
			return jtfc3max;
		case 4:
			return jtfc4max;
		case 5:
			return jtfc5max;
		case 6:
			return jtfc6max;
		case 7:
			return jtfc7max;
		case 8:
			return jtfc8max;
		}// switch
		return jtfc1max;
	}

	/**
	 * Returns the lower-limit field of a 1-based row, falling back to jtfc1min.
	 */
	private JTextField getjTFcmin(int index) {
		switch (index) {
		case 1:
			return jtfc1min;
		case 2:
			return jtfc2min;
		case 3:
			return jtfc3min;
		case 4:
			return jtfc4min;
		case 5:
			return jtfc5min;
		case 6:
			return jtfc6min;
		case 7:
			return jtfc7min;
		case 8:
			return jtfc8min;
		}// switch
		return jtfc1min;
	}

	/**
	 * Returns the legend title field of a 1-based row, falling back to jtfl1.
	 */
	private JTextField getjTFL(int index) {
		switch (index) {
		case 1:
			return jtfl1;
		case 2:
			return jtfl2;
		case 3:
			return jtfl3;
		case 4:
			return jtfl4;
		case 5:
			return jtfl5;
		case 6:
			return jtfl6;
		case 7:
			return jtfl7;
		case 8:
			return jtfl8;
		}// switch
		return jtfl1;
	}// getjTFL

	/**
	 * Arithmetic mean of the half-open range debut to bout. An empty range divides 0 by 0 in
	 * double and yields NaN rather than throwing.
	 */
	private double getMoyenne(double[] valeurs, int debut, int bout) {
		int i = 0;
		double somme = 0;
		double moyenne = 0;
		for (i = debut; i < bout; i++)
			somme += valeurs[i];
		moyenne = somme / (bout - debut);
		return moyenne;
	}

	/** Transforme le tableau de donn?es en un tableau ne contenant QUE le champ selectionn? */
	private double[] getValeursTriees() {
		// Extracts the column numbered champNum for every row and sorts it ascending, the order
		// every discretisation method relies on. Example with 3 columns and champNum 1: row 2 is
		// read at 2 * 3 + 1 = 7.
		int i = 0;
		int ni = data.size() / colonnes.size();
		double[] valeurs = new double[ni];
		for (i = 0; i < ni; i++) {
			int position = i * colonnes.size() + tempCarte.analysePlages.champNum;
			// An empty cell counts as 0, which then takes part in the sort, means and counts like
			// any other value.
			if (data.elementAt(position) == null)
				valeurs[i] = 0;
			else {
				// Cells of typeI 0 are read as Integer and those of typeI 2 as Double; a column of
				// any other type leaves the array's default 0.
				switch (((champDonnees) colonnes.get(tempCarte.analysePlages.champNum)).typeI) {
				case 0:
					valeurs[i] = ((Integer) data.elementAt(position)).doubleValue();
					break;
				case 2:
					valeurs[i] = ((Double) data.elementAt(position)).doubleValue();
					break;
				}// switch
			}// else
		}// pour chaque ligne de la table
		// Ascending order is what lets each class be a run of consecutive values and lets index 0
		// and ni - 1 stand for the minimum and maximum.
		Arrays.sort(valeurs);
		return valeurs;
	}// getValeursTriees

	/**
	 * Dispatches on typeDiscret: 0 equal counts, 1 equal intervals, 2 nested means, 3 standard
	 * deviations, 4 repeated nearest means, 5 limits typed by the user. Each method rewrites
	 * tempCarte's classes and majAffichageClasses then copies them into the rows.
	 */
	private void goDisec() {
		// Recalcule les classes selon la m?thode de discr?tisation choisie et met ? jour l'affichage
		switch (tempCarte.analysePlages.typeDiscret) {
		case 0:
			disecQuantiles();
			majAffichageClasses();
			break;
		case 1:
			disecEquivalences();
			majAffichageClasses();
			break;
		case 2:
			disecMoyennes();
			majAffichageClasses();
			break;
		case 3:
			disecStandard();
			majAffichageClasses();
			break;
		case 4:
			disecNuages();
			majAffichageClasses();
			break;
		// Only the manual method reads user text, so it is the only case that can throw
		// NumberFormatException; on failure the rows are not refreshed.
		case 5:
			try {
				disecManuelle();
				majAffichageClasses();
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(this, Messages.getString("BoiteDialogueChoroCouleur.148"),
						Messages.getString("BoiteDialogueChoroCouleur.19"), JOptionPane.ERROR_MESSAGE);
			}
			break;
		}
	}

	/**
	 * Builds the four tabs, the analysis-type radio buttons and the OK and Cancel buttons, filling
	 * each widget from tempCarte. Values are set before listeners are attached wherever a listener
	 * would recompute, so building the dialog runs no discretisation. Rows beyond nbreClasses are
	 * left without text here.
	 */
	private void initComponents() {// GEN-BEGIN:initComponents
		buttonGroup1 = new javax.swing.ButtonGroup();
		buttonGroup2 = new javax.swing.ButtonGroup();
		jTabbedPane1 = new javax.swing.JTabbedPane();
		jPanel1 = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		jComboBox1 = new javax.swing.JComboBox();
		jPanel2 = new javax.swing.JPanel();
		jLabel2 = new javax.swing.JLabel();
		jRadioButton1 = new javax.swing.JRadioButton();
		jRadioButton2 = new javax.swing.JRadioButton();
		jRadioButton3 = new javax.swing.JRadioButton();
		jRadioButton4 = new javax.swing.JRadioButton();
		jRadioButton5 = new javax.swing.JRadioButton();
		jRadioButton6 = new javax.swing.JRadioButton();
		jSeparator1 = new javax.swing.JSeparator();
		jLabel3 = new javax.swing.JLabel();
		jSlider1 = new javax.swing.JSlider();
		nbClassesLabel = new javax.swing.JLabel();
		jBGraphique = new javax.swing.JButton();
		jtfc8min = new javax.swing.JTextField();
		jtfc8max = new javax.swing.JTextField();
		jtfc7min = new javax.swing.JTextField();
		jtfc7max = new javax.swing.JTextField();
		jtfc6min = new javax.swing.JTextField();
		jtfc6max = new javax.swing.JTextField();
		jtfc5min = new javax.swing.JTextField();
		jtfc5max = new javax.swing.JTextField();
		jtfc4min = new javax.swing.JTextField();
		jtfc4max = new javax.swing.JTextField();
		jtfc3min = new javax.swing.JTextField();
		jtfc3max = new javax.swing.JTextField();
		jtfc2min = new javax.swing.JTextField();
		jtfc2max = new javax.swing.JTextField();
		jtfc1min = new javax.swing.JTextField();
		jtfc1max = new javax.swing.JTextField();
		jln8 = new javax.swing.JLabel();
		jlp8 = new javax.swing.JLabel();
		jln7 = new javax.swing.JLabel();
		jlp7 = new javax.swing.JLabel();
		jln6 = new javax.swing.JLabel();
		jlp6 = new javax.swing.JLabel();
		jln5 = new javax.swing.JLabel();
		jlp5 = new javax.swing.JLabel();
		jln4 = new javax.swing.JLabel();
		jlp4 = new javax.swing.JLabel();
		jln3 = new javax.swing.JLabel();
		jlp3 = new javax.swing.JLabel();
		jln2 = new javax.swing.JLabel();
		jlp2 = new javax.swing.JLabel();
		jln1 = new javax.swing.JLabel();
		jlp1 = new javax.swing.JLabel();
		jLabel20 = new javax.swing.JLabel();
		jLabel21 = new javax.swing.JLabel();
		jLabel22 = new javax.swing.JLabel();
		jLabel23 = new javax.swing.JLabel();
		jLD8 = new javax.swing.JLabel();
		jLD7 = new javax.swing.JLabel();
		jLD6 = new javax.swing.JLabel();
		jLD5 = new javax.swing.JLabel();
		jLD4 = new javax.swing.JLabel();
		jLD3 = new javax.swing.JLabel();
		jLD2 = new javax.swing.JLabel();
		jLD1 = new javax.swing.JLabel();
		jSeparator2 = new javax.swing.JSeparator();
		jPanel3 = new javax.swing.JPanel();
		jrbc2 = new javax.swing.JRadioButton();
		jrbc3 = new javax.swing.JRadioButton();
		jrbc4 = new javax.swing.JRadioButton();
		jrbc5 = new javax.swing.JRadioButton();
		jrbc6 = new javax.swing.JRadioButton();
		jrbc7 = new javax.swing.JRadioButton();
		jrbc8 = new javax.swing.JRadioButton();
		jrbc1 = new javax.swing.JRadioButton();
		Caisson1 = new javax.swing.JLabel();
		Caisson2 = new javax.swing.JLabel();
		Caisson3 = new javax.swing.JLabel();
		Caisson4 = new javax.swing.JLabel();
		Caisson5 = new javax.swing.JLabel();
		Caisson6 = new javax.swing.JLabel();
		Caisson8 = new javax.swing.JLabel();
		Caisson7 = new javax.swing.JLabel();
		jBDBleu = new javax.swing.JButton();
		jBDVert = new javax.swing.JButton();
		jBDRouge = new javax.swing.JButton();
		jBDGris = new javax.swing.JButton();
		cyanSlider = new javax.swing.JSlider();
		noirSlider = new javax.swing.JSlider();
		jLabel32 = new javax.swing.JLabel();
		magentaSlider = new javax.swing.JSlider();
		jLabel33 = new javax.swing.JLabel();
		jauneSlider = new javax.swing.JSlider();
		jLabel34 = new javax.swing.JLabel();
		cyanLabel = new javax.swing.JLabel();
		magentaLabel = new javax.swing.JLabel();
		jauneLabel = new javax.swing.JLabel();
		noirLabel = new javax.swing.JLabel();
		jLabel35 = new javax.swing.JLabel();
		jBDegrade = new javax.swing.JButton();
		jBInversion = new javax.swing.JButton();
		jPanel4 = new javax.swing.JPanel();
		jSeparator3 = new javax.swing.JSeparator();
		jLabel43 = new javax.swing.JLabel();
		jLabel44 = new javax.swing.JLabel();
		jLabel45 = new javax.swing.JLabel();
		jLabel46 = new javax.swing.JLabel();
		jLabel47 = new javax.swing.JLabel();
		jTextField1 = new javax.swing.JTextField();
		jTextField2 = new javax.swing.JTextField();
		jTextField24 = new javax.swing.JTextField();
		jButton10 = new javax.swing.JButton();
		jButton11 = new javax.swing.JButton();
		jButton12 = new javax.swing.JButton();
		jLabel48 = new javax.swing.JLabel();
		jLabel49 = new javax.swing.JLabel();
		jButton13 = new javax.swing.JButton();
		jTextField25 = new javax.swing.JTextField();
		jTextField26 = new javax.swing.JTextField();
		jButton14 = new javax.swing.JButton();
		jPanel5 = new javax.swing.JPanel();
		jLL8 = new javax.swing.JLabel();
		jLL7 = new javax.swing.JLabel();
		jLL6 = new javax.swing.JLabel();
		jLL5 = new javax.swing.JLabel();
		jLL4 = new javax.swing.JLabel();
		jLL3 = new javax.swing.JLabel();
		jLL2 = new javax.swing.JLabel();
		jLL1 = new javax.swing.JLabel();
		jtfl8 = new javax.swing.JTextField();
		jtfl7 = new javax.swing.JTextField();
		jtfl6 = new javax.swing.JTextField();
		jtfl5 = new javax.swing.JTextField();
		jtfl4 = new javax.swing.JTextField();
		jtfl3 = new javax.swing.JTextField();
		jtfl2 = new javax.swing.JTextField();
		jtfl1 = new javax.swing.JTextField();
		jBLAuto = new javax.swing.JButton();
		jBLFonte = new javax.swing.JButton();
		bgcm = new javax.swing.ButtonGroup();
		jrbcm1 = new javax.swing.JRadioButton();
		jrbcm2 = new javax.swing.JRadioButton();
		jrbcm3 = new javax.swing.JRadioButton();
		// Pour les types d'analyse 0 et 1, les deux premiers choix de representation sont desactives
		int tac = base.carte.getTypeAnalyse();
		// When the parent's carte currently has type 0 or 1, the first two representation choices
		// are disabled, leaving only jrbcm3.
		if ((tac == 0) || (tac == 1)) {
			jrbcm1.setEnabled(false);
			jrbcm2.setEnabled(false);
		}
		jBOk = new javax.swing.JButton();
		jBAnnuler = new javax.swing.JButton();

		// AbsoluteLayout places every widget at the fixed pixel position and size given by its
		// AbsoluteConstraints, where -1 stands for the preferred size.
		getContentPane().setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		// Closing the window disposes the dialog without calling genereCarte, so the parent's
		// carte stays as it was, as with Cancel.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		// Font style 0 is Font.PLAIN.
		jTabbedPane1.setFont(new java.awt.Font("Dialog", 0, 10));
		jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel1.setText(Messages.getString("BoiteDialogueChoroCouleur.2"));
		jLabel1.setAlignmentX(20.0F);
		jPanel1.add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 100, 50, 20));

		jComboBox1.setFont(new java.awt.Font("Dialog", 0, 12));
		jComboBox1.setToolTipText(Messages.getString("BoiteDialogueChoroCouleur.4"));
		int i = 0;
		int champSelectionne = 0;
		int compteur = 0;
		// Lists only numeric columns (typeI 0 or 2), so a combo position differs from the column
		// index; champSelectionne records where the configured column sits among the listed ones.
		// Example: with columns text, integer, text, real and champNum 3, the combo lists two
		// items and champSelectionne is 1.
		for (i = 0; i < colonnes.size(); i++) {
			int ti = ((champDonnees) colonnes.get(i)).typeI;
			if (ti == 0 || ti == 2) {
				compteur++;
				jComboBox1.addItem(((champDonnees) colonnes.get(i)).nom);
				if (tempCarte.analysePlages.champNum != -1 && i == tempCarte.analysePlages.champNum)
					champSelectionne = compteur - 1;
			}
		}
		// On selectionne le champ correspondant ? la numero dans la combo si
		// l'analyse
		// a ?t? d?j? parametr?e (-1 sinon)
		if (tempCarte.analysePlages.champNum != -1)
			jComboBox1.setSelectedIndex(champSelectionne);
		// Attached after the initial selection so setSelectedIndex above does not trigger a
		// recomputation.
		jComboBox1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jComboBox1ActionPerformed(evt);
			}
		});

		jPanel1.add(jComboBox1, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 100, 197, -1));

		jTabbedPane1.addTab(Messages.getString("BoiteDialogueChoroCouleur.0"), jPanel1);

		jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		jLabel2.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel2.setText(Messages.getString("BoiteDialogueChoroCouleur.7"));
		jPanel2.add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 50, -1, -1));

		jRadioButton1.setFont(new java.awt.Font("Dialog", 0, 10));
		jRadioButton1.setText(Messages.getString("BoiteDialogueChoroCouleur.9"));
		// On s?lectionne le bouton correspondant au type de discr? actuel si
		// l'analyse
		// a ?t? d?j? param?tr?e (-1 sinon)
		if ((tempCarte.analysePlages.champNum != -1) && (tempCarte.analysePlages.typeDiscret == 0))
			jRadioButton1.setSelected(true);
		// Each method button stores its code in typeDiscret and reruns goDisec; setSelected above
		// only preselects the button matching a configured analysis and does not fire this
		// listener.
		jRadioButton1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				tempCarte.analysePlages.typeDiscret = 0;
				goDisec();
			}
		});

		buttonGroup1.add(jRadioButton1);
		jPanel2.add(jRadioButton1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, -1, -1));

		jRadioButton2.setFont(new java.awt.Font("Dialog", 0, 10));
		jRadioButton2.setText(Messages.getString("BoiteDialogueChoroCouleur.11"));
		if ((tempCarte.analysePlages.champNum != -1) && (tempCarte.analysePlages.typeDiscret == 1))
			jRadioButton2.setSelected(true);
		jRadioButton2.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				tempCarte.analysePlages.typeDiscret = 1;
				goDisec();
			}
		});

		buttonGroup1.add(jRadioButton2);
		jPanel2.add(jRadioButton2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 90, -1, -1));

		jRadioButton3.setFont(new java.awt.Font("Dialog", 0, 10));
		jRadioButton3.setText(Messages.getString("BoiteDialogueChoroCouleur.13"));
		if ((tempCarte.analysePlages.champNum != -1) && (tempCarte.analysePlages.typeDiscret == 2))
			jRadioButton3.setSelected(true);
		jRadioButton3.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				tempCarte.analysePlages.typeDiscret = 2;
				goDisec();
			}
		});

		buttonGroup1.add(jRadioButton3);
		jPanel2.add(jRadioButton3, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 110, -1, -1));

		jRadioButton4.setFont(new java.awt.Font("Dialog", 0, 10));
		jRadioButton4.setText(Messages.getString("BoiteDialogueChoroCouleur.15"));
		if ((tempCarte.analysePlages.champNum != -1) && (tempCarte.analysePlages.typeDiscret == 3))
			jRadioButton4.setSelected(true);
		jRadioButton4.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				tempCarte.analysePlages.typeDiscret = 3;
				goDisec();
			}
		});

		buttonGroup1.add(jRadioButton4);
		jPanel2.add(jRadioButton4, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 130, -1, -1));

		jRadioButton5.setFont(new java.awt.Font("Dialog", 0, 10));
		jRadioButton5.setText(Messages.getString("BoiteDialogueChoroCouleur.17"));
		if ((tempCarte.analysePlages.champNum != -1) && (tempCarte.analysePlages.typeDiscret == 4))
			jRadioButton5.setSelected(true);
		jRadioButton5.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				tempCarte.analysePlages.typeDiscret = 4;
				goDisec();
			}
		});

		buttonGroup1.add(jRadioButton5);
		jPanel2.add(jRadioButton5, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 150, -1, -1));

		jRadioButton6.setFont(new java.awt.Font("Dialog", 0, 10));
		jRadioButton6.setText(Messages.getString("BoiteDialogueChoroCouleur.19"));
		if ((tempCarte.analysePlages.champNum != -1) && (tempCarte.analysePlages.typeDiscret == 5))
			jRadioButton6.setSelected(true);
		jRadioButton6.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				tempCarte.analysePlages.typeDiscret = 5;
				goDisec();
			}
		});

		buttonGroup1.add(jRadioButton6);
		jPanel2.add(jRadioButton6, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 180, -1, -1));

		jSeparator1.setOrientation(javax.swing.SwingConstants.VERTICAL);
		jPanel2.add(jSeparator1, new org.netbeans.lib.awtextra.AbsoluteConstraints(100, 40, 10, 190));

		jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
		jLabel3.setText(Messages.getString("BoiteDialogueChoroCouleur.21"));
		jPanel2.add(jLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(60, 10, -1, -1));

		// The class count runs from 2 to 8 in steps of 1, matching the eight rows of widgets; 5 is
		// used when no analysis was configured.
		jSlider1.setPaintTicks(true);
		jSlider1.setMajorTickSpacing(1);
		jSlider1.setMinimum(2);
		jSlider1.setMaximum(8);
		if (tempCarte.analysePlages.champNum != -1)
			jSlider1.setValue(tempCarte.analysePlages.nbreClasses);
		else
			jSlider1.setValue(5);
		jSlider1.setSnapToTicks(true);
		// Added after setValue so building the dialog does not fire a recomputation.
		jSlider1.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				jSlider1StateChanged(evt);
			}
		});

		jPanel2.add(jSlider1, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 10, 110, -1));

		nbClassesLabel.setFont(new java.awt.Font("Dialog", 0, 12));
		if (tempCarte.analysePlages.champNum != -1)
			nbClassesLabel.setText(String.valueOf(tempCarte.analysePlages.nbreClasses));
		else
			nbClassesLabel.setText(Messages.getString("BoiteDialogueChoroCouleur.23"));
		jPanel2.add(nbClassesLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 10, -1, -1));

		// Class rows are stacked with row 8 at the top and row 1 at the bottom, 20 pixels apart;
		// the same order holds for the boxes and legend rows.
		jtfc8min.setFont(new java.awt.Font("Dialog", 0, 10));
		jtfc8min.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		// Each row's fields and labels are filled only when that class exists: row 8 needs exactly
		// 8 classes, lower rows at least their own number.
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses == 8)
			jtfc8min.setText(
					String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(7)).limiteInf));
		jtfc8min.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jtfc8minActionPerformed(evt);
			}
		});

		jPanel2.add(jtfc8min, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 70, 68, -1));

		jtfc8max.setFont(new java.awt.Font("Dialog", 0, 10));
		jtfc8max.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses == 8)
			jtfc8max.setText(
					String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(7)).limiteSup));
		jPanel2.add(jtfc8max, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 70, 68, -1));

		jtfc7min.setFont(new java.awt.Font("Dialog", 0, 10));
		jtfc7min.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 7)
			jtfc7min.setText(
					String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(6)).limiteInf));
		jPanel2.add(jtfc7min, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 90, 68, -1));

		jtfc7max.setFont(new java.awt.Font("Dialog", 0, 10));
		jtfc7max.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 7)
			jtfc7max.setText(
					String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(6)).limiteSup));
		jPanel2.add(jtfc7max, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 90, 68, -1));

		jtfc6min.setFont(new java.awt.Font("Dialog", 0, 10));
		jtfc6min.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 6)
			jtfc6min.setText(
					String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(5)).limiteInf));
		jPanel2.add(jtfc6min, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 110, 68, -1));

		jtfc6max.setFont(new java.awt.Font("Dialog", 0, 10));
		jtfc6max.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 6)
			jtfc6max.setText(
					String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(5)).limiteSup));
		jPanel2.add(jtfc6max, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 110, 68, -1));

		jtfc5min.setFont(new java.awt.Font("Dialog", 0, 10));
		jtfc5min.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 5)
			jtfc5min.setText(
					String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).limiteInf));
		jPanel2.add(jtfc5min, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 130, 68, -1));

		jtfc5max.setFont(new java.awt.Font("Dialog", 0, 10));
		jtfc5max.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 5)
			jtfc5max.setText(
					String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).limiteSup));
		jPanel2.add(jtfc5max, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 130, 68, -1));

		jtfc4min.setFont(new java.awt.Font("Dialog", 0, 10));
		jtfc4min.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 4)
			jtfc4min.setText(
					String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).limiteInf));
		jPanel2.add(jtfc4min, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 150, 68, -1));

		jtfc4max.setFont(new java.awt.Font("Dialog", 0, 10));
		jtfc4max.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 4)
			jtfc4max.setText(
					String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).limiteSup));
		jPanel2.add(jtfc4max, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 150, 68, 20));

		jtfc3min.setFont(new java.awt.Font("Dialog", 0, 10));
		jtfc3min.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 3)
			jtfc3min.setText(
					String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).limiteInf));
		jPanel2.add(jtfc3min, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 170, 68, -1));

		jtfc3max.setFont(new java.awt.Font("Dialog", 0, 10));
		jtfc3max.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 3)
			jtfc3max.setText(
					String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).limiteSup));
		jPanel2.add(jtfc3max, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 170, 68, -1));

		jtfc2min.setFont(new java.awt.Font("Dialog", 0, 10));
		jtfc2min.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 2)
			jtfc2min.setText(
					String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).limiteInf));
		jPanel2.add(jtfc2min, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 190, 68, -1));

		jtfc2max.setFont(new java.awt.Font("Dialog", 0, 10));
		jtfc2max.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 2)
			jtfc2max.setText(
					String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).limiteSup));
		jPanel2.add(jtfc2max, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 190, 68, -1));

		jtfc1min.setFont(new java.awt.Font("Dialog", 0, 10));
		jtfc1min.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 1)
			jtfc1min.setText(
					String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).limiteInf));
		jtfc1min.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jtfc1minActionPerformed(evt);
			}
		});

		jPanel2.add(jtfc1min, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 210, 68, -1));

		jtfc1max.setFont(new java.awt.Font("Dialog", 0, 10));
		jtfc1max.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 1)
			jtfc1max.setText(
					String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).limiteSup));
		jPanel2.add(jtfc1max, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 210, 68, -1));

		jln8.setFont(new java.awt.Font("Dialog", 0, 10));
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses == 8)
			jln8.setText(String.valueOf(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(7)).nbreIndividus));
		jPanel2.add(jln8, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 70, 26, 24));

		jlp8.setFont(new java.awt.Font("Dialog", 0, 10));
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses == 8)
			jlp8.setText(String.valueOf(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(7)).partIndividus));
		jPanel2.add(jlp8, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 70, 26, 24));

		jln7.setFont(new java.awt.Font("Dialog", 0, 10));
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 7)
			jln7.setText(String.valueOf(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(6)).nbreIndividus));
		jPanel2.add(jln7, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 90, 26, 24));

		jlp7.setFont(new java.awt.Font("Dialog", 0, 10));
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 7)
			jlp7.setText(String.valueOf(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(6)).partIndividus));
		jPanel2.add(jlp7, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 90, 26, 24));

		jln6.setFont(new java.awt.Font("Dialog", 0, 10));
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 6)
			jln6.setText(String.valueOf(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(5)).nbreIndividus));
		jPanel2.add(jln6, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 110, 26, 24));

		jlp6.setFont(new java.awt.Font("Dialog", 0, 10));
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 6)
			jlp6.setText(String.valueOf(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(5)).partIndividus));
		jPanel2.add(jlp6, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 110, 26, 24));

		jln5.setFont(new java.awt.Font("Dialog", 0, 10));
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 5)
			jln5.setText(String.valueOf(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).nbreIndividus));
		jPanel2.add(jln5, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 130, 26, 24));

		jlp5.setFont(new java.awt.Font("Dialog", 0, 10));
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 5)
			jlp5.setText(String.valueOf(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).partIndividus));
		jPanel2.add(jlp5, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 130, 26, 24));

		jln4.setFont(new java.awt.Font("Dialog", 0, 10));
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 4)
			jln4.setText(String.valueOf(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).nbreIndividus));
		jPanel2.add(jln4, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 150, 26, 24));

		jlp4.setFont(new java.awt.Font("Dialog", 0, 10));
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 4)
			jlp4.setText(String.valueOf(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).partIndividus));
		jPanel2.add(jlp4, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 150, 26, 24));

		jln3.setFont(new java.awt.Font("Dialog", 0, 10));
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 3)
			jln3.setText(String.valueOf(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).nbreIndividus));
		jPanel2.add(jln3, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 170, 26, 24));

		jlp3.setFont(new java.awt.Font("Dialog", 0, 10));
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 3)
			jlp3.setText(String.valueOf(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).partIndividus));
		jPanel2.add(jlp3, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 170, 26, 24));

		jln2.setFont(new java.awt.Font("Dialog", 0, 10));
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 2)
			jln2.setText(String.valueOf(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).nbreIndividus));
		jPanel2.add(jln2, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 190, 26, 24));

		jlp2.setFont(new java.awt.Font("Dialog", 0, 10));
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 2)
			jlp2.setText(String.valueOf(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).partIndividus));
		jPanel2.add(jlp2, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 190, 26, 24));

		jln1.setFont(new java.awt.Font("Dialog", 0, 10));
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 1)
			jln1.setText(String.valueOf(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).nbreIndividus));
		jPanel2.add(jln1, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 210, 26, 24));

		jlp1.setFont(new java.awt.Font("Dialog", 0, 10));
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 1)
			jlp1.setText(String.valueOf(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).partIndividus));
		jPanel2.add(jlp1, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 210, 26, 24));

		jLabel20.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel20.setText(Messages.getString("BoiteDialogueChoroCouleur.57"));
		jPanel2.add(jLabel20, new org.netbeans.lib.awtextra.AbsoluteConstraints(160, 50, -1, -1));

		jLabel21.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel21.setText(Messages.getString("BoiteDialogueChoroCouleur.59"));
		jPanel2.add(jLabel21, new org.netbeans.lib.awtextra.AbsoluteConstraints(260, 50, -1, -1));

		jLabel22.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel22.setText(Messages.getString("BoiteDialogueChoroCouleur.61"));
		jPanel2.add(jLabel22, new org.netbeans.lib.awtextra.AbsoluteConstraints(320, 50, -1, -1));

		jLabel23.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel23.setText(Messages.getString("BoiteDialogueChoroCouleur.63"));
		jPanel2.add(jLabel23, new org.netbeans.lib.awtextra.AbsoluteConstraints(350, 50, -1, -1));

		jLD8.setFont(new java.awt.Font("Dialog", 0, 10));
		jLD8.setText(Messages.getString("BoiteDialogueChoroCouleur.65"));
		jPanel2.add(jLD8, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 70, -1, -1));

		jLD7.setFont(new java.awt.Font("Dialog", 0, 10));
		jLD7.setText(Messages.getString("BoiteDialogueChoroCouleur.67"));
		jPanel2.add(jLD7, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 90, -1, -1));

		jLD6.setFont(new java.awt.Font("Dialog", 0, 10));
		jLD6.setText(Messages.getString("BoiteDialogueChoroCouleur.69"));
		jPanel2.add(jLD6, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 110, -1, -1));

		jLD5.setFont(new java.awt.Font("Dialog", 0, 10));
		jLD5.setText(Messages.getString("BoiteDialogueChoroCouleur.71"));
		jPanel2.add(jLD5, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 130, -1, -1));

		jLD4.setFont(new java.awt.Font("Dialog", 0, 10));
		jLD4.setText(Messages.getString("BoiteDialogueChoroCouleur.73"));
		jPanel2.add(jLD4, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 150, -1, -1));

		jLD3.setFont(new java.awt.Font("Dialog", 0, 10));
		jLD3.setText(Messages.getString("BoiteDialogueChoroCouleur.75"));
		jPanel2.add(jLD3, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 170, -1, -1));

		jLD2.setFont(new java.awt.Font("Dialog", 0, 10));
		jLD2.setText(Messages.getString("BoiteDialogueChoroCouleur.77"));
		jPanel2.add(jLD2, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 190, -1, -1));

		jLD1.setFont(new java.awt.Font("Dialog", 0, 10));
		jLD1.setText(Messages.getString("BoiteDialogueChoroCouleur.79"));
		jPanel2.add(jLD1, new org.netbeans.lib.awtextra.AbsoluteConstraints(110, 210, -1, -1));

		jPanel2.add(jSeparator2, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 90, 10));

		jBGraphique.setFont(new java.awt.Font("Dialog", 0, 10));
		jBGraphique.setText(Messages.getString("BoiteDialogueChoroCouleur.81"));
		jBGraphique.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jBGraphiqueActionPerformed(evt);
			}
		});

		jPanel2.add(jBGraphique, new org.netbeans.lib.awtextra.AbsoluteConstraints(12, 210, -1, -1));

		jTabbedPane1.addTab(Messages.getString("BoiteDialogueChoroCouleur.1"), jPanel2);

		jPanel3.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		buttonGroup2.add(jrbc2);
		jrbc2.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jrbc2MouseClicked(evt);
			}
		});

		jPanel3.add(jrbc2, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 140, 20, -1));

		buttonGroup2.add(jrbc3);
		jrbc3.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jrbc3MouseClicked(evt);
			}
		});

		jPanel3.add(jrbc3, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 120, 20, -1));

		buttonGroup2.add(jrbc4);
		jrbc4.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jrbc4MouseClicked(evt);
			}
		});

		jPanel3.add(jrbc4, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 100, 20, -1));

		buttonGroup2.add(jrbc5);
		jrbc5.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jrbc5MouseClicked(evt);
			}
		});

		jPanel3.add(jrbc5, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 80, 20, -1));

		buttonGroup2.add(jrbc6);
		jrbc6.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jrbc6MouseClicked(evt);
			}
		});

		jPanel3.add(jrbc6, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 60, 20, -1));

		buttonGroup2.add(jrbc7);
		jrbc7.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jrbc7MouseClicked(evt);
			}
		});

		jPanel3.add(jrbc7, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 40, 20, -1));

		buttonGroup2.add(jrbc8);
		jrbc8.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jrbc8MouseClicked(evt);
			}
		});

		jPanel3.add(jrbc8, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 20, 20, -1));

		// Row 1 starts selected, matching the initial value of caissonSelectionne.
		jrbc1.setSelected(true);
		buttonGroup2.add(jrbc1);
		jrbc1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				jrbc1MouseClicked(evt);
			}
		});

		jPanel3.add(jrbc1, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 160, 20, -1));

		Caisson1.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
		Caisson1.setOpaque(true);
		// A box whose class exists shows that class's colour; the others keep the default
		// background.
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 1)
			Caisson1.setBackground(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).couleur);
		Caisson1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				Caisson1MouseClicked(evt);
			}
		});

		jPanel3.add(Caisson1, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 160, 70, 21));

		Caisson2.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
		Caisson2.setOpaque(true);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 2)
			Caisson2.setBackground(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).couleur);
		Caisson2.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				Caisson2MouseClicked(evt);
			}
		});

		jPanel3.add(Caisson2, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 140, 70, 21));

		Caisson3.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
		Caisson3.setOpaque(true);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 3)
			Caisson3.setBackground(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).couleur);
		Caisson3.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				Caisson3MouseClicked(evt);
			}
		});

		jPanel3.add(Caisson3, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 120, 70, 21));

		Caisson4.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
		Caisson4.setOpaque(true);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 4)
			Caisson4.setBackground(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).couleur);
		Caisson4.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				Caisson4MouseClicked(evt);
			}
		});

		jPanel3.add(Caisson4, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 100, 70, 21));

		Caisson5.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
		Caisson5.setOpaque(true);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 5)
			Caisson5.setBackground(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).couleur);
		Caisson5.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				Caisson5MouseClicked(evt);
			}
		});

		jPanel3.add(Caisson5, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 80, 70, 21));

		Caisson6.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
		Caisson6.setOpaque(true);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 6)
			Caisson6.setBackground(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(5)).couleur);
		Caisson6.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				Caisson6MouseClicked(evt);
			}
		});

		jPanel3.add(Caisson6, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 60, 70, 21));

		Caisson7.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
		Caisson7.setOpaque(true);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses >= 7)
			Caisson7.setBackground(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(6)).couleur);
		Caisson7.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				Caisson7MouseClicked(evt);
			}
		});

		jPanel3.add(Caisson7, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 40, 70, 21));

		Caisson8.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
		Caisson8.setOpaque(true);
		if (tempCarte.analysePlages.champNum != -1 && tempCarte.analysePlages.nbreClasses == 8)
			Caisson8.setBackground(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(7)).couleur);
		Caisson8.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				Caisson8MouseClicked(evt);
			}
		});

		jPanel3.add(Caisson8, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 20, 70, 21));

		jBDBleu.setFont(new java.awt.Font("Dialog", 0, 10));
		jBDBleu.setText(Messages.getString("BoiteDialogueChoroCouleur.84"));
		jBDBleu.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jBDBleuActionPerformed(evt);
			}
		});

		jPanel3.add(jBDBleu, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 110, 100, -1));

		jBDVert.setFont(new java.awt.Font("Dialog", 0, 10));
		jBDVert.setText(Messages.getString("BoiteDialogueChoroCouleur.86"));
		jBDVert.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jBDVertActionPerformed(evt);
			}
		});

		jPanel3.add(jBDVert, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 140, 100, -1));

		jBDRouge.setFont(new java.awt.Font("Dialog", 0, 10));
		jBDRouge.setText(Messages.getString("BoiteDialogueChoroCouleur.88"));
		jBDRouge.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jBDRougeActionPerformed(evt);
			}
		});

		jPanel3.add(jBDRouge, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 170, 100, -1));

		jBDGris.setFont(new java.awt.Font("Dialog", 0, 10));
		jBDGris.setText(Messages.getString("BoiteDialogueChoroCouleur.90"));
		jBDGris.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jBDGrisActionPerformed(evt);
			}
		});

		jPanel3.add(jBDGris, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 200, 100, -1));

		// These starting values take the red, green and blue of class 0 directly on the 0 to 255
		// scale; the constructor calls changeCurseurs after this method returns, which resets all
		// four sliders and labels from box 1 in CMYK.
		cyanSlider.setMinorTickSpacing(10);
		cyanSlider.setMaximum(255);
		if (tempCarte.analysePlages.champNum != -1) {
			cyanSlider.setValue(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).couleur.getRed());
			cyanLabel.setText(form.format(((double) cyanSlider.getValue()) / 255));
		} else {
			cyanSlider.setValue(0);
			cyanLabel.setText(Messages.getString("BoiteDialogueChoroCouleur.91"));
		}
		// Slider listeners are attached after the starting values, for the same reason as for
		// jSlider1.
		cyanSlider.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				cyanSliderStateChanged(evt);
			}
		});

		jPanel3.add(cyanSlider, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 15, 130, -1));

		jLabel32.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel32.setText(Messages.getString("BoiteDialogueChoroCouleur.93"));
		jPanel3.add(jLabel32, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 20, -1, -1));

		magentaSlider.setMinorTickSpacing(10);
		magentaSlider.setMaximum(255);
		if (tempCarte.analysePlages.champNum != -1) {
			magentaSlider.setValue(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).couleur.getGreen());
			magentaLabel.setText(form.format((double) magentaSlider.getValue()));
		} else {
			magentaSlider.setValue(0);
			magentaLabel.setText(Messages.getString("BoiteDialogueChoroCouleur.94"));
		}
		magentaSlider.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				magentaSliderStateChanged(evt);
			}
		});

		jPanel3.add(magentaSlider, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, 130, -1));

		jLabel33.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel33.setText(Messages.getString("BoiteDialogueChoroCouleur.96"));
		jPanel3.add(jLabel33, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 45, -1, -1));

		jauneSlider.setMinorTickSpacing(10);
		jauneSlider.setMaximum(255);
		if (tempCarte.analysePlages.champNum != -1) {
			jauneSlider.setValue(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).couleur.getBlue());
			jauneLabel.setText(form.format(((double) jauneSlider.getValue()) / 255));
		} else {
			jauneSlider.setValue(0);
			jauneLabel.setText(Messages.getString("BoiteDialogueChoroCouleur.97"));
		}
		jauneSlider.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				jauneSliderStateChanged(evt);
			}
		});

		jPanel3.add(jauneSlider, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 65, 130, -1));

		jLabel34.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel34.setText(Messages.getString("BoiteDialogueChoroCouleur.99"));
		jPanel3.add(jLabel34, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, -1, -1));

		noirSlider.setMinorTickSpacing(10);
		noirSlider.setMaximum(255);
		if (tempCarte.analysePlages.champNum != -1) {
			noirSlider.setValue(
					((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).couleur.getGreen());
			noirLabel.setText(form.format(((double) noirSlider.getValue()) / 255));
		} else {
			noirSlider.setValue(0);
			noirLabel.setText(Messages.getString("BoiteDialogueChoroCouleur.94"));
		}

		noirSlider.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(javax.swing.event.ChangeEvent evt) {
				noirSliderStateChanged(evt);
			}
		});

		jPanel3.add(noirSlider, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 90, 130, -1));

		jLabel35.setFont(new java.awt.Font("Dialog", 0, 10));
		jLabel35.setText(Messages.getString("BoiteDialogueChoroCouleur.101"));
		jPanel3.add(jLabel35, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 95, -1, -1));

		cyanLabel.setFont(new java.awt.Font("Dialog", 0, 10));
		jPanel3.add(cyanLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 20, 30, -1));

		magentaLabel.setFont(new java.awt.Font("Dialog", 0, 10));
		jPanel3.add(magentaLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 45, 30, -1));

		jauneLabel.setFont(new java.awt.Font("Dialog", 0, 10));
		jPanel3.add(jauneLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 70, 30, -1));

		noirLabel.setFont(new java.awt.Font("Dialog", 0, 10));
		jPanel3.add(noirLabel, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 95, 30, -1));

		jBDegrade.setFont(new java.awt.Font("Dialog", 0, 10));
		jBDegrade.setText(Messages.getString("BoiteDialogueChoroCouleur.104"));
		jBDegrade.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jBDegradeActionPerformed(evt);
			}
		});

		jPanel3.add(jBDegrade, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 20, 100, -1));

		jBInversion.setFont(new java.awt.Font("Dialog", 0, 10));
		jBInversion.setText(Messages.getString("BoiteDialogueChoroCouleur.106"));
		jBInversion.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jBInversionActionPerformed(evt);
			}
		});

		jPanel3.add(jBInversion, new org.netbeans.lib.awtextra.AbsoluteConstraints(180, 50, 100, -1));

		jTabbedPane1.addTab(Messages.getString("BoiteDialogueChoroCouleur.107"), jPanel3);

		jPanel5.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		jLL8.setFont(new java.awt.Font(Messages.getString("BoiteDialogueChoroCouleur.3"), 0, 10));
		jLL8.setText(Messages.getString("BoiteDialogueChoroCouleur.109"));
		jPanel5.add(jLL8, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, -1, -1));

		jLL7.setFont(new java.awt.Font("Dialog", 0, 10));
		jLL7.setText(Messages.getString("BoiteDialogueChoroCouleur.111"));
		jPanel5.add(jLL7, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 40, -1, -1));

		jLL6.setFont(new java.awt.Font("Dialog", 0, 10));
		jLL6.setText(Messages.getString("BoiteDialogueChoroCouleur.113"));
		jPanel5.add(jLL6, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 60, -1, -1));

		jLL5.setFont(new java.awt.Font("Dialog", 0, 10));
		jLL5.setText(Messages.getString("BoiteDialogueChoroCouleur.115"));
		jPanel5.add(jLL5, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 80, -1, -1));

		jLL4.setFont(new java.awt.Font("Dialog", 0, 10));
		jLL4.setText(Messages.getString("BoiteDialogueChoroCouleur.117"));
		jPanel5.add(jLL4, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 100, -1, -1));

		jLL3.setFont(new java.awt.Font("Dialog", 0, 10));
		jLL3.setText(Messages.getString("BoiteDialogueChoroCouleur.119"));
		jPanel5.add(jLL3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 120, -1, -1));

		jLL2.setFont(new java.awt.Font("Dialog", 0, 10));
		jLL2.setText(Messages.getString("BoiteDialogueChoroCouleur.121"));
		jPanel5.add(jLL2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 140, -1, -1));

		jLL1.setFont(new java.awt.Font("Dialog", 0, 10));
		jLL1.setText(Messages.getString("BoiteDialogueChoroCouleur.123"));
		jPanel5.add(jLL1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 160, -1, -1));

		jtfl8.setFont(new java.awt.Font("Dialog", 0, 10));
		jPanel5.add(jtfl8, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 20, 230, -1));

		// Titles are prefilled from titreLeg for existing classes, so titles kept from an earlier
		// OK reappear.
		if (tempCarte.analysePlages.nbreClasses == 8)
			jtfl8.setText(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(7)).titreLeg);

		jtfl7.setFont(new java.awt.Font("Dialog", 0, 10));
		jPanel5.add(jtfl7, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 40, 230, -1));

		if (tempCarte.analysePlages.nbreClasses >= 7)
			jtfl7.setText(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(6)).titreLeg);

		jtfl6.setFont(new java.awt.Font("Dialog", 0, 10));
		jPanel5.add(jtfl6, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 60, 230, -1));

		if (tempCarte.analysePlages.nbreClasses >= 6)
			jtfl6.setText(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(5)).titreLeg);

		jtfl5.setFont(new java.awt.Font("Dialog", 0, 10));
		jPanel5.add(jtfl5, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 80, 230, -1));

		if (tempCarte.analysePlages.nbreClasses >= 5)
			jtfl5.setText(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(4)).titreLeg);

		jtfl4.setFont(new java.awt.Font("Dialog", 0, 10));
		jPanel5.add(jtfl4, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 100, 230, -1));

		if (tempCarte.analysePlages.nbreClasses >= 4)
			jtfl4.setText(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(3)).titreLeg);

		jtfl3.setFont(new java.awt.Font("Dialog", 0, 10));
		jPanel5.add(jtfl3, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 120, 230, -1));

		if (tempCarte.analysePlages.nbreClasses >= 3)
			jtfl3.setText(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(2)).titreLeg);

		jtfl2.setFont(new java.awt.Font("Dialog", 0, 10));
		jPanel5.add(jtfl2, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 140, 230, -1));

		if (tempCarte.analysePlages.nbreClasses >= 2)
			jtfl2.setText(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(1)).titreLeg);

		jtfl1.setFont(new java.awt.Font("Dialog", 0, 10));
		jPanel5.add(jtfl1, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 160, 230, -1));

		if (tempCarte.analysePlages.nbreClasses >= 1)
			jtfl1.setText(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).titreLeg);

		jBLAuto.setFont(new java.awt.Font("Dialog", 0, 10));
		jBLAuto.setText(Messages.getString("BoiteDialogueChoroCouleur.133"));
		jBLAuto.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jBLAutoActionPerformed(evt);
			}
		});

		jPanel5.add(jBLAuto, new org.netbeans.lib.awtextra.AbsoluteConstraints(150, 190, 150, -1));

		// Font style 2 is Font.ITALIC.
		jBLFonte.setFont(new java.awt.Font("Dialog", 2, 10));
		jBLFonte.setText(Messages.getString("BoiteDialogueChoroCouleur.135"));
		jBLFonte.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jBLFonteActionPerformed(evt);
			}
		});
		jPanel5.add(jBLFonte, new org.netbeans.lib.awtextra.AbsoluteConstraints(70, 190, 70, -1));

		jTabbedPane1.addTab(Messages.getString("BoiteDialogueChoroCouleur.136"), jPanel5);

		// The tab pane fills the top 402 by 280 pixels; the type buttons and the OK and Cancel
		// buttons sit below it.
		getContentPane().add(jTabbedPane1,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 402, 280));

		jrbcm1.setSelected(false);
		jrbcm1.setFont(new java.awt.Font("Dialog", 0, 10));
		jrbcm1.setText(Messages.getString("BoiteDialogueChoroCouleur.145"));
		bgcm.add(jrbcm1);	
		getContentPane().add(jrbcm1, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 272, -1, -1));
		
		
		jrbcm2.setSelected(false);
		jrbcm2.setFont(new java.awt.Font("Dialog", 0, 10));
		jrbcm2.setText(Messages.getString("BoiteDialogueChoroCouleur.146"));
		bgcm.add(jrbcm2);	
		getContentPane().add(jrbcm2, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 290, -1, -1));
		
		// jrbcm3 starts selected at every opening, whatever type the parent's carte had.
		jrbcm3.setSelected(true);
		jrbcm3.setFont(new java.awt.Font("Dialog", 0, 10));
		jrbcm3.setText(Messages.getString("BoiteDialogueChoroCouleur.147"));
		bgcm.add(jrbcm3);	
		getContentPane().add(jrbcm3, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 308, -1, -1));
		
		jBOk.setFont(new java.awt.Font("Dialog", 0, 10));
		jBOk.setText(Messages.getString("BoiteDialogueChoroCouleur.138"));
		jBOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jBOkActionPerformed(evt);
			}
		});
		getContentPane().add(jBOk, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 290, -1, -1));

		jBAnnuler.setFont(new java.awt.Font("Dialog", 0, 10));
		jBAnnuler.setText(Messages.getString("BoiteDialogueChoroCouleur.140"));
		jBAnnuler.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jBAnnulerActionPerformed(evt);
			}
		});

		jBAnnuler.setDefaultCapable(true);
		getContentPane().add(jBAnnuler, new org.netbeans.lib.awtextra.AbsoluteConstraints(250, 290, -1, -1));

		
		// SI l'analyse n'a pas d?j? ?t? parametree (orsque l'on clic plusieurs fois
		// sur ce
		// menu
		// son param?trage "pr?c?dent" n'est pas perdu)
		if (tempCarte.analysePlages.champNum == -1) {
			// On selectionne le champ selectionné dans la combo
			for (i = 0; i < colonnes.size(); i++)
				if (jComboBox1.getItemAt(0).equals(((champDonnees) colonnes.elementAt(i)).nom)) {
					// Reached only when champNum is still -1: the column whose name equals the
					// combo's first item becomes the analysed column, and the first column with
					// that name wins.
					champSelectionne = i;
					tempCarte.analysePlages.champNum = i;
					break;
				}
		}

		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the 400 by 360 dialog on screen; on a 1920 by 1080 screen it lands at 760, 360.
		this.setBounds((screenSize.width - 400) / 2, (screenSize.height - 360) / 2, 400, 360);

	}// initComponents

	private void jauneSliderStateChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_jauneSliderStateChanged
		jauneLabel.setText(form.format(((double) jauneSlider.getValue()) / 255));
		changeCouleurCaissonSelectionne();
	}// GEN-LAST:event_jauneSliderStateChanged

	/**
	 * Drops the working copy so none of the edits reach the parent's carte, then closes.
	 */
	private void jBAnnulerActionPerformed(java.awt.event.ActionEvent evt) {
		// RAZ des couleurs d'origine
		tempCarte = null;
		this.setVisible(false);
		this.dispose();
	}// GEN-LAST:event_jBAnnulerActionPerformed

	/**
	 * Preset ramp: sets the first and last boxes and their classes, then clicks jBDegrade to
	 * interpolate the boxes between and reload the sliders. The end colours must be set first,
	 * because jBDegrade reads them from the boxes.
	 */
	private void jBDBleuActionPerformed(java.awt.event.ActionEvent evt) {

		getCaisson(1).setBackground(new Color(230, 240, 255));
		((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).couleur = getCaisson(1).getBackground();
		// The last box is found through the class count, so with 5 classes this is Caisson5 and
		// class 4.
		getCaisson(tempCarte.analysePlages.nbreClasses).setBackground(new Color(0, 40, 80));
		((ClasseDiscret) tempCarte.analysePlages.classes
				.elementAt(tempCarte.analysePlages.nbreClasses - 1)).couleur = getCaisson(
						tempCarte.analysePlages.nbreClasses).getBackground();
		jBDegrade.doClick();

	}// jBDBleuActionPerformed

	/**
	 * Interpolates every inner box linearly between box 1 and box nbreClasses per channel,
	 * truncating to int, and writes each result to the box and its class; the end boxes are left
	 * as they are. Needs at least two classes, since it divides by nbreClasses - 1.
	 */
	private void jBDegradeActionPerformed(java.awt.event.ActionEvent evt) {
		int i = 0;

		int c1R = Caisson1.getBackground().getRed();
		int c1V = Caisson1.getBackground().getGreen();
		int c1B = Caisson1.getBackground().getBlue();

		int degradeRouge = getCaisson(tempCarte.analysePlages.nbreClasses).getBackground().getRed() - c1R;
		int degradeVert = getCaisson(tempCarte.analysePlages.nbreClasses).getBackground().getGreen() - c1V;
		int degradeBleu = getCaisson(tempCarte.analysePlages.nbreClasses).getBackground().getBlue() - c1B;

		// Example with the end colours of jBDGrisActionPerformed and 4 classes: each channel goes
		// from 240 to 40 in steps of -200 / 3, about -66.67, so box 2 gets 173 and box 3 gets 106
		// on every channel.
		float cR = (float) degradeRouge / (tempCarte.analysePlages.nbreClasses - 1);
		float cV = (float) degradeVert / (tempCarte.analysePlages.nbreClasses - 1);
		float cB = (float) degradeBleu / (tempCarte.analysePlages.nbreClasses - 1);

		for (i = 1; i < tempCarte.analysePlages.nbreClasses - 1; i++) {
			int nR = (int) (c1R + (cR * i));
			int nV = (int) (c1V + (cV * i));
			int nB = (int) (c1B + (cB * i));

			Color couleur = new Color(nR, nV, nB);
			getCaisson(i + 1).setBackground(couleur);
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).couleur = couleur;
		}
		// Reloads the sliders in case the selected box is one that changed.
		changeCurseurs();
	}// jBDegradeActionPerformed

	/**
	 * Same preset sequence as jBDBleuActionPerformed with other end colours.
	 */
	private void jBDGrisActionPerformed(java.awt.event.ActionEvent evt) {

		getCaisson(1).setBackground(new Color(240, 240, 240));
		((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).couleur = getCaisson(1).getBackground();
		getCaisson(tempCarte.analysePlages.nbreClasses).setBackground(new Color(40, 40, 40));
		((ClasseDiscret) tempCarte.analysePlages.classes
				.elementAt(tempCarte.analysePlages.nbreClasses - 1)).couleur = getCaisson(
						tempCarte.analysePlages.nbreClasses).getBackground();
		jBDegrade.doClick();

	}// jBDGrisActionPerformed

	/**
	 * Same preset sequence as jBDBleuActionPerformed with other end colours.
	 */
	private void jBDRougeActionPerformed(java.awt.event.ActionEvent evt) {

		getCaisson(1).setBackground(new Color(255, 255, 200));
		((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).couleur = getCaisson(1).getBackground();
		getCaisson(tempCarte.analysePlages.nbreClasses).setBackground(new Color(100, 0, 0));
		((ClasseDiscret) tempCarte.analysePlages.classes
				.elementAt(tempCarte.analysePlages.nbreClasses - 1)).couleur = getCaisson(
						tempCarte.analysePlages.nbreClasses).getBackground();
		jBDegrade.doClick();

	}// jBDRougeActionPerformed

	/**
	 * Same preset sequence as jBDBleuActionPerformed; its first colour matches the one in
	 * jBDRougeActionPerformed and only the last differs.
	 */
	private void jBDVertActionPerformed(java.awt.event.ActionEvent evt) {
		getCaisson(1).setBackground(new Color(255, 255, 200));
		((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(0)).couleur = getCaisson(1).getBackground();
		getCaisson(tempCarte.analysePlages.nbreClasses).setBackground(new Color(40, 80, 40));
		((ClasseDiscret) tempCarte.analysePlages.classes
				.elementAt(tempCarte.analysePlages.nbreClasses - 1)).couleur = getCaisson(
						tempCarte.analysePlages.nbreClasses).getBackground();
		jBDegrade.doClick();
	}// jBDVertActionPerformed

	private void jBGraphiqueActionPerformed(java.awt.event.ActionEvent evt) {
		// Opens a modal graphic dialog on the working copy and the same table, so it sees changes
		// not yet applied; setVisible blocks until that dialog closes.
		BoiteDialogueGraphique bdGraphique = new BoiteDialogueGraphique(base, true, tempCarte, colonnes, data);
		bdGraphique.setLocationRelativeTo(this);
		bdGraphique.setVisible(true);
	}

	/**
	 * Reverses the colour order by swapping box i with box nbreClasses + 1 - i over the upper
	 * half. With 5 classes it swaps 5 and 1, 4 and 2, then 3 with itself; with 4 classes it swaps
	 * 4 and 1, then 3 and 2.
	 */
	private void jBInversionActionPerformed(java.awt.event.ActionEvent evt) {
		int i = 0;
		int nCls = tempCarte.analysePlages.nbreClasses;
		for (i = nCls; i >= (nCls / 2) + 1; i--) {
			// inverse is the mirror of i in 1-based numbering; both boxes and both classes, at i -
			// 1 and inverse - 1, are updated.
			int inverse = tempCarte.analysePlages.nbreClasses - (i - 1);
			Color couleur = getCaisson(i).getBackground();
			getCaisson(i).setBackground(getCaisson(inverse).getBackground());
			getCaisson(inverse).setBackground(couleur);
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i - 1)).couleur = getCaisson(i).getBackground();
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(inverse - 1)).couleur = couleur;
		}
		// Reloads the sliders, since the selected box may now hold another colour.
		changeCurseurs();
	}// jBInversionActionPerformed

	private void jBLAutoActionPerformed(java.awt.event.ActionEvent evt) {
		legendeAuto();
	}// jBLAutoActionPerformed

	/** Choix de la police de la légende parmi les familles de polices du système */
	private void jBLFonteActionPerformed(java.awt.event.ActionEvent evt) {
		// Offers every font family of the local graphics environment in an input dialog. The
		// result is null when the dialog is cancelled, in which case the legend font is left as it
		// is; otherwise it becomes a plain 12-point font on tempCarte.
		Object police = JOptionPane.showInputDialog(this, null, Messages.getString("BoiteDialogueChoroCouleur.135"),
				JOptionPane.QUESTION_MESSAGE, null, java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment()
						.getAvailableFontFamilyNames(), null);
		if (police != null)
			tempCarte.setPoliceLegende(new java.awt.Font(police.toString(), java.awt.Font.PLAIN, 12));
	}// jBLFonteActionPerformed

	private void jBOkActionPerformed(java.awt.event.ActionEvent evt) {
		genereCarte();
	}// jBOkActionPerformed

	/** A chaque nouvelle s?lection dans la Combobox, le champ correspondant est selectionn? */
	private void jComboBox1ActionPerformed(java.awt.event.ActionEvent evt) {
		// Maps the selected name back to a column index by comparing names, the first column with
		// that name winning, then reruns the current method on the new column.
		int i = 0;
		// On associe le champ s?lectionn? dans la combo
		for (i = 0; i < colonnes.size(); i++)
			if (jComboBox1.getSelectedItem().toString().equals(((champDonnees) colonnes.elementAt(i)).nom)) {
				tempCarte.analysePlages.champNum = i;
				break;
			}
		goDisec();
	}// jComboBox1ActionPerformed

	/** Quand on clic sur un caisson 1, il s'agit du caisson en cours d'?dition */
	private void jrbc1MouseClicked(java.awt.event.MouseEvent evt) {
		// Selects row 1's box for slider editing; the row radio buttons mirror the box click
		// handlers but leave the button state to buttonGroup2.
		caissonSelectionne = 1;
		changeCurseurs();
	}// GEN-LAST:event_jrbc1MouseClicked

	private void jrbc2MouseClicked(java.awt.event.MouseEvent evt) {
		caissonSelectionne = 2;
		changeCurseurs();
	}// GEN-LAST:event_jrbc2MouseClicked

	private void jrbc3MouseClicked(java.awt.event.MouseEvent evt) {
		// Ignores the click when row 3 has no class, keeping caissonSelectionne inside the classes
		// vector; rows 4 to 8 do the same with their own number.
		if (tempCarte.analysePlages.nbreClasses < 3)
			return;
		caissonSelectionne = 3;
		changeCurseurs();
	}// jrbc3MouseClicked

	private void jrbc4MouseClicked(java.awt.event.MouseEvent evt) {
		if (tempCarte.analysePlages.nbreClasses < 4)
			return;
		caissonSelectionne = 4;
		changeCurseurs();
	}// jrbc4MouseClicked

	private void jrbc5MouseClicked(java.awt.event.MouseEvent evt) {
		if (tempCarte.analysePlages.nbreClasses < 5)
			return;
		caissonSelectionne = 5;
		changeCurseurs();
	}// jrbc5MouseClicked

	private void jrbc6MouseClicked(java.awt.event.MouseEvent evt) {
		if (tempCarte.analysePlages.nbreClasses < 6)
			return;
		caissonSelectionne = 6;
		changeCurseurs();
	}// jrbc6MouseClicked

	private void jrbc7MouseClicked(java.awt.event.MouseEvent evt) {
		if (tempCarte.analysePlages.nbreClasses < 7)
			return;
		caissonSelectionne = 7;
		changeCurseurs();
	}// jrbc7MouseClicked

	private void jrbc8MouseClicked(java.awt.event.MouseEvent evt) {
		if (tempCarte.analysePlages.nbreClasses < 8)
			return;
		caissonSelectionne = 8;
		changeCurseurs();
	}

	/**
	 * Applies a new class count: stores it, recomputes with the current method, then enables rows
	 * 1 to the count and disables the rest, with unused boxes made non-opaque so no colour shows.
	 * disecMoyennes and disecStandard can move the slider again from inside goDisec, which
	 * reenters this method before the outer call finishes.
	 */
	private void jSlider1StateChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_jSlider1StateChanged
		int i = 0;
		nbClassesLabel.setText(String.valueOf(jSlider1.getValue()));
		tempCarte.analysePlages.nbreClasses = jSlider1.getValue();
		// Runs before the rows are enabled, so majAffichageClasses writes into rows that may still
		// be disabled; rows beyond the count keep their old text.
		goDisec(); // Recalcul des classes avec le nouveau nombre
		for (i = 1; i <= tempCarte.analysePlages.nbreClasses; i++) {
			getCaisson(i).setEnabled(true);
			getCaisson(i).setOpaque(true);
			getjRB(i).setEnabled(true);
			getjTFL(i).setEnabled(true);
			getjLL(i).setEnabled(true);
			getjLD(i).setEnabled(true);
			getjTFcmin(i).setEnabled(true);
			getjTFcmax(i).setEnabled(true);
			getjLN(i).setEnabled(true);
			getjLP(i).setEnabled(true);
		} // pour toutes les classes ? afficher

		// Pour toutes les classes qui doivent etre invisibles (sup ? la selection
		// en cours)
		for (i = 8; i > tempCarte.analysePlages.nbreClasses; i--) {
			getCaisson(i).setEnabled(false);
			getCaisson(i).setOpaque(false);
			getjRB(i).setEnabled(false);
			getjTFL(i).setEnabled(false);
			getjLL(i).setEnabled(false);
			getjLD(i).setEnabled(false);
			getjTFcmin(i).setEnabled(false);
			getjTFcmax(i).setEnabled(false);
			getjLN(i).setEnabled(false);
			getjLP(i).setEnabled(false);
		} // pour toutes les classes ? masquer

	}// GEN-LAST:event_jSlider1StateChanged

	/**
	 * Empty handlers: the fields keep their text and only change classes when goDisec or
	 * genereCarte parses them.
	 */
	private void jtfc1minActionPerformed(java.awt.event.ActionEvent evt) {
	}

	private void jTextField1ActionPerformed(java.awt.event.ActionEvent evt) {
	}// GEN-LAST:event_jTextField1ActionPerformed

	private void jtfc8minActionPerformed(java.awt.event.ActionEvent evt) {
	}// GEN-LAST:event_jtfc8minActionPerformed

	/**
	 * Writes a title for every class made of two message strings around its lower limit and ending
	 * with its upper limit, each printed by String.valueOf in full double precision, to both the
	 * row field and titreLeg.
	 */
	private void legendeAuto() {
		// Pour toutes les classes, affichage des seuils correspondants ? la m?thode
		// utilis?e
		int i = 0;
		int nbCl = tempCarte.analysePlages.nbreClasses;
		for (i = 0; i < nbCl; i++) {
			String debut = Messages.getString("BoiteDialogueChoroCouleur.141") + String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).limiteInf)
					+ Messages.getString("BoiteDialogueChoroCouleur.142");
			String bout = String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).limiteSup);
			getjTFL(i + 1).setText(debut + bout);
			((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i)).titreLeg = debut + bout;
		}
	}

	/**
	 * Updates the magenta fraction shown beside the slider, then recolours the selected box unless
	 * modif is set.
	 */
	private void magentaSliderStateChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_magentaSliderStateChanged
		magentaLabel.setText(form.format(((double) magentaSlider.getValue()) / 255));
		changeCouleurCaissonSelectionne();
	}// GEN-LAST:event_magentaSliderStateChanged

	/**
	 * Copies each class's limits, count and percentage into rows 1 to nbreClasses; rows beyond
	 * keep their previous text.
	 */
	private void majAffichageClasses() {
		// Si le discret change ou qu'une case a ?t? modifi?e brutalement -> observations
		// changent automatiquement
		int i = 0;
		for (i = 1; i < tempCarte.analysePlages.nbreClasses + 1; i++) {
			getjTFcmin(i).setText(String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i - 1)).limiteInf));
			getjTFcmax(i).setText(String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i - 1)).limiteSup));
			getjLN(i).setText(String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i - 1)).nbreIndividus));
			getjLP(i).setText(String.valueOf(((ClasseDiscret) tempCarte.analysePlages.classes.elementAt(i - 1)).partIndividus));
		}
	}

	/**
	 * Updates the black fraction shown beside the slider, then recolours the selected box unless
	 * modif is set.
	 */
	private void noirSliderStateChanged(javax.swing.event.ChangeEvent evt) {// GEN-FIRST:event_noirSliderStateChanged
		noirLabel.setText(form.format(((double) noirSlider.getValue()) / 255));
		changeCouleurCaissonSelectionne();
	}// GEN-LAST:event_noirSliderStateChanged
}
