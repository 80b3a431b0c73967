/*
 * Shows a map panel in a closable, resizable, maximizable, iconifiable internal frame linked to
 * its parent window; the constructor picks the panel's mode from the action, and the getters
 * expose both links.
 */
package guiInterface;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;

public class FenetreCarte extends JInternalFrame  {

	public FenetreMilieu base;
	public PanneauCarte panneauCarte;

	public FenetreCarte(FenetreMilieu parent, String titre, String action, String fond) {
		super (titre, true, true, true, true);
		base = parent;
		ImageIcon icone = new ImageIcon("icones\\petiteicone.png");
		setFrameIcon(icone);
		// Any action other than "importation" opens the panel in "ouverture" mode; a null action
		// throws here.
		if(action.equals("importation")) {
		panneauCarte = new PanneauCarte(this, "importation", fond);
		} else {
			panneauCarte = new PanneauCarte(this, "ouverture", fond);
			}		
		panneauCarte.setBounds(0,0,1,2);
		panneauCarte.setBackground(new Color(255,255,255));
		this.getContentPane().add(panneauCarte);		
	}
	
	public FenetreMilieu getBase() {
		return base;
	}
	
	public PanneauCarte getPanneauCarte() {
		return panneauCarte;
	}
	
}
