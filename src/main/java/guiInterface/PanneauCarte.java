/*
 * Fits a map background into the panel with a 20-pixel margin and draws it on each paint. Mouse
 * presses become a selection that is mirrored in the main window's table. Each paint recomputes
 * the scale and offset, passes them to the background, and rescales the symbol size by the change
 * in panel area.
 */
package guiInterface;

import carto.Carte;
import carto.FondCarte;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.JComponent;
import javax.swing.event.MouseInputListener;

public class PanneauCarte extends JComponent implements MouseInputListener {
	private static final long serialVersionUID = 1L;
	private FenetreCarte base;
	private FondCarte fondCarte;
	private int largeurPrecedente;
	private int hauteurPrecedente;
	private int rx;
	private int ry;
	private double coeff;
	private Carte carte;
	
	public PanneauCarte(FenetreCarte base,String action,String nomFond){
		super();
		addMouseListener(this);
		this.base=base;
		// Only the import path takes the map from the background. Otherwise setCarte must be
		// called before the first paint, because calculCoeff reads carte.analyseSymb.
		if (action.equals("importation")) {
			fondCarte = new FondCarte("importation",nomFond);
			carte = fondCarte.getCarte();
		}
		else fondCarte = new FondCarte("ouverture",nomFond);
	}
	
	public FondCarte getFondCarte(){
		return fondCarte;
	}
	
	public void setCarte(Carte cart) {
		carte = cart;
	}
	
	public Carte getCarte() {
		return carte;
	}
	
    public void paint(Graphics g){
		coeff = calculCoeff();
		if (coeff > 0){
			fondCarte.calculerCoord(rx, ry, coeff);
			fondCarte.drawFondCarte(g);
		}
	}
    
	public double calculCoeff(){
		double coeffX;
		double coeffY;
		double ancienneLargeur = 0;
		double ancienneHauteur = 0;
		
		if (largeurPrecedente != 0) {
			ancienneLargeur = largeurPrecedente;
		}
		else {
			ancienneLargeur = getBounds().getWidth();
		}
		if (hauteurPrecedente != 0){
			ancienneHauteur = hauteurPrecedente;
		}
		else {
			ancienneHauteur = getBounds().getHeight();
		}
		largeurPrecedente = getWidth();
		hauteurPrecedente = getHeight();
		
		// The smaller ratio is used so that the whole map fits, and the spare space is split
		// evenly. In a 440x340 panel with a 200x100 map, the ratios are 2 and 3, giving scale 2,
		// rx 20 and ry 70.
		coeffX = (getWidth()-40)/fondCarte.getLargeur();
		coeffY = (getHeight()-40)/fondCarte.getHauteur();
		
		if (carte.analyseSymb.cS == 0) carte.analyseSymb.cS = 1;
		// cS follows the square root of the area ratio, so going from 400x300 to 800x600 doubles
		// it. On the first call the old size is the current bounds, which gives a ratio of 1.
		carte.analyseSymb.cS = carte.analyseSymb.cS*Math.sqrt(Math.abs((getHeight()*getWidth()/(ancienneHauteur*ancienneLargeur))));
		
		if (coeffX > coeffY){
			rx = 20+(int)(((getWidth()-40)-(fondCarte.getLargeur()*coeffY))/2);
			ry = 20+(int)(((getHeight()-40)-(fondCarte.getHauteur()*coeffY))/2);
			return coeffY;	
		}		
		else{
			rx = 20+(int)(((getWidth()-40)-(fondCarte.getLargeur()*coeffX))/2);
			ry = 20+(int)(((getHeight()-40)-(fondCarte.getHauteur()*coeffX))/2);
			return coeffX;
		}
	}
	
	public void mouseClicked(MouseEvent e){}
	public void mouseEntered(MouseEvent e){}	
	public void mouseExited(MouseEvent mouseEvent){}
	public void mousePressed(MouseEvent mouseEvent){
		Point2D click = mouseEvent.getPoint();
		int position = fondCarte.appartenir(click);
		if (position >= 0) {
			fondCarte.setPSel(position);
			repaint();
			// The hit index is a model row and is converted to a view row, because the table's
			// view order can differ from its model order.
			base.getBase().jtableau.changeSelection(base.getBase().jtableau.convertRowIndexToView(position), 0, false, false);
		}
		else {
			fondCarte.setPSel(-1);
			repaint();
		}
	}
	public void mouseReleased(MouseEvent mouseEvent){}
	public void mouseDragged(MouseEvent e){}
	public void mouseMoved(MouseEvent e){}
	
	public double getCoeff(){
		return coeff;
	}

	/** Origine (en pixels) à laquelle la carte est dessinée dans le panneau. */
	public int getRx(){
		return rx;
	}

	public int getRy(){
		return ry;
	}
}
