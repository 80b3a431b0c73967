/*
 * Holds a string with its font and colour, and draws it at the object's position under the
 * object's rotation. With auto-size on, each draw measures the string with the current font
 * metrics and writes the result into the object's width and height, so the box follows the text.
 */
package guiInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;

public class goTexte extends GraphicObject {
	protected Font m_font;
	protected String m_texte;
	protected Color m_couleur;
	
	
	public goTexte(Point position, String texte){
		super(position);
		m_autoSize=true;
		m_texte = texte;
		// Only this constructor sets the type; the other leaves it as the superclass set it.
		m_type="texte"; //$NON-NLS-1$
	}
	
	public goTexte(Point position,String texte,Font fonte,Color couleur){
		super(position);
		m_autoSize=true;
		m_texte = texte;
		m_font = fonte;
		m_couleur = couleur;
	}	

	public Color getCouleur() {
		return m_couleur;
	}

	public void setCouleur(Color m_couleur) {
		this.m_couleur = m_couleur;
	}

	public Font getFont() {
		return m_font;
	}

	public void setFont(Font m_font) {
		this.m_font = m_font;
	}

	public String getTexte() {
		return m_texte;
	}

	public void setTexte(String m_texte) {
		this.m_texte = m_texte;
	}

	public void draw(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        AffineTransform oatx = g2.getTransform ();		
		g2.rotate(Math.toRadians(getRotation ()));
		
        g2.setFont(getFont());
        
        g2.setColor(getCouleur());
        
        // Width and height are rounded down when cast to int.
        if(getAutoSize()) {
        	double largeur=g2.getFontMetrics ().getStringBounds(getTexte(), g).getWidth();
        	double hauteur=g2.getFontMetrics ().getStringBounds(getTexte(), g).getHeight();        	    	
        	setWidth((int)largeur);
        	setHeight((int)hauteur);
        	// drawString takes the baseline, so drawing at y plus the height places the text
        	// inside the box below y rather than above it.
        	g2.drawString(getTexte(), getX(), getY()+getHeight());        	
        }else{
            g2.drawString(getTexte(), getX(), getY()+getHeight());
        }
        g2.setTransform (oatx);
	}
}
