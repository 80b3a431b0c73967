/*
 * Sizes a non-closable, non-resizable legend frame for a map from its analysis type, then fills it
 * with a legend panel of the same size.
 */
package guiInterface;

import carto.Carte;
import carto.FondCarte;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;

public class FenetreLegende extends JInternalFrame {
	
	public PanneauLegende panneauLegende;
	
	public FenetreLegende(Carte carte, FondCarte fond) {
		super (Messages.getString("FenetreLegende.0"), false, false, false, true); //$NON-NLS-1$
		ImageIcon icone = new ImageIcon("icones\\petiteicone.png");
		setFrameIcon(icone);
		// Types 1 and above 2 grow by 26 pixels per class, so 5 classes give 60 + 130 = 190; other
		// types use 270.
		if(carte.getTypeAnalyse() == 1 || carte.getTypeAnalyse() > 2) {
			int hauteur = 60 + carte.analysePlages.nbreClasses * 26;
			reshape(400,0, 240, hauteur);
		} else {
			reshape(400,0, 240, 270);
		}
		setBackground(Color.white);
		panneauLegende = new PanneauLegende(carte, fond, this);
		// Reads the size set by reshape above, so that call must come first.
		panneauLegende.setBounds(0, 0, this.getWidth(), this.getHeight());
		panneauLegende.setBackground(Color.white);
		this.getContentPane().add(panneauLegende);
	}
}
