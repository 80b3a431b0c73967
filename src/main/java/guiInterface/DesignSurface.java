/*
 * Runs a Swing page-layout canvas that keeps a GraphicObjectsCollection of goCarte, goLegende,
 * goTexte, goRectangle, goEchelle and goNord objects, and lets the mouse place, select, move and
 * rotate them. A string mode held in m_Souris steers the three mouse handlers. mousePressed drops
 * a one-click object, records the first corner of a two-point shape, or hit-tests the collection
 * to start a move, a rotation or a rubber-band selection. mouseDragged updates whichever of these
 * is active, and mouseReleased builds the two-point shape or resolves the selection before
 * clearing the flags. Mouse positions are divided by the zoom factor to get design-surface units,
 * and paintComponent multiplies by it again when drawing.
 */
package guiInterface;

import carto.FondCarte;
import carto.MetaPolygone;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.event.MouseInputListener;

/**
 * Acts as its own mouse and motion listener, and declares Printable so it can be handed to a print
 * job.
 */
public class DesignSurface extends JComponent implements MouseInputListener, Printable {

	/**
	 * aColor, aFonte, aTexte and aEchelle are the current style, text and scale value that the
	 * placement modes copy into each newly created object.
	 */
	private Color aColor = Color.black;
	private Font aFonte = Font.decode("Arial-12");
	private String aTexte;
	private double aEchelle;
	/**
	 * The owning window; mouse handlers use it for dialogs, text editing and reaching the map and
	 * legend panels.
	 */
	public FenetreMiseEnPage base;
	private boolean dragging = false;
	/**
	 * Difference between the selected object's position and the press point in design units, added
	 * back on every drag so the object keeps its grab point instead of jumping to the cursor.
	 */
	private Point dragOffset = new Point(0,0);
	private int inputHeight = 0;
	private int inputWidth = 0;
	private GraphicObjectsCollection m_drawingObjects = new GraphicObjectsCollection();
	private boolean m_ExpPDF = false;
	private Color m_GridColor = Color.cyan;
	private int m_GridLineWidth = 1;
	private double m_GridSize = 39.37;
	/**
	 * Starts at 1000 but paintComponent sets it to 72 before any grid or margin drawing, so
	 * conversions during painting run at 72 per inch.
	 */
	private int m_HorizRes = 1000;
	private Color m_MarginColor = Color.green;
	private int m_MarginLineWidth = 1;
	private Color m_NonPrintingAreaColor = Color.gray;
	private GraphicObject m_selectedObject;
	private boolean m_ShowGrid = true;
	private String m_Souris = "";			//souris libre = ""
	/**
	 * Page and margin rectangles are in points, which ConvertToPixels divides by 72 to get inches.
	 */
	private Rectangle m_SurfaceBounds = new Rectangle(0, 0, 850, 1100);
	private Rectangle m_SurfaceMargins = new Rectangle(10, 10, 840, 1090);
	private int m_VertRes = 1000;
	/**
	 * Multiplier from design-surface units to screen pixels; setZoom keeps it at 0.05 or above so
	 * the divisions in the gsc-to-goc conversions never divide by zero.
	 */
	private double m_Zoom = 0.5;
	private float MinimumGridSize = 20f;
	/**
	 * originalRotation is the object's rotation at the press and startingRotation the cursor angle
	 * then; mouseDragged adds their difference to the live cursor angle.
	 */
	private double originalRotation = 0.0;
	private boolean rotating = false;
	private boolean selectionDragging = false;
    /**
     * Rubber-band selection in design units, anchored at the press point; width and height go
     * negative when the drag runs up or left, which rectangleSelection corrects.
     */
    private Rectangle selectionRect = new Rectangle();
	/**
	 * Design-unit point of the last press in a placement mode, used as the new object's position
	 * and as the fixed corner for two-point shapes.
	 */
	private Point shapePosition = new Point(0,0);
	private double startingRotation = 0.0;
    /**
     * In-progress outline of a shape being drawn, kept in raw screen coordinates from the
     * MouseEvent rather than design units, and reset to zero size on every release.
     */
    private Rectangle traceRect = new Rectangle();
    
	// Constructeur de la classe
	public DesignSurface(FenetreMiseEnPage base) {
		// The component registers itself for both press and release and for motion events; without
		// the motion listener mouseDragged would never fire.
		this.base = base;
		addMouseListener(this);
		addMouseMotionListener(this);
		repaint();
		}
	
	//-------------------------------------------------------
    /** Méthode calculant l'angle entre deux points **/
    //-------------------------------------------------------
	public double angleToPoint(Point origine, Point destination) {
		double angle = 0.0;
		// The destination point is shifted in place to be relative to the origin, so the caller's
		// Point is changed; both callers pass a point they do not read afterwards.
		destination.x -= origine.x;
	    destination.y-= origine.y;
	    // atan2 returns radians in the range -pi to pi, divided here into degrees from -180 to
	    // 180; for origin (0,0) and destination (10,10) this gives 45, and because screen y grows
	    // downward, positive angles turn clockwise on screen.
	    angle = Math.atan2(destination.y, destination.x) / (Math.PI / 180);
	    return angle;
	}
	
	//-------------------------------------------------------
    /** Méthode convertissant des pouces en pixels horizontaux **/
    //-------------------------------------------------------
	protected double ConvertToHPixels(double inches) {
        return (inches * m_HorizRes);
    }
	
	//-------------------------------------------------------
    /** Méthode convertissant des points en pixels **/
    //-------------------------------------------------------
    protected Rectangle ConvertToPixels(Rectangle rect) {
        Rectangle Bounds;
        // Each coordinate is divided by 72 to turn points into inches and then multiplied by the
        // current resolution; at the 72 used during painting, an 850-point page width comes out at
        // about 850 pixels before zoom, truncated by the int cast.
        Bounds = new Rectangle((int) (ConvertToHPixels(rect.x/72.0)),
                               (int) (ConvertToVPixels(rect.y/72.0)),
                               (int) (ConvertToHPixels(rect.width/72.0)),
                               (int) (ConvertToVPixels(rect.height/72.0)));
        return (Bounds);
    }
    
	//-------------------------------------------------------
    /** Méthode convertissant des pouces en pixels verticaux **/
    //-------------------------------------------------------
	protected double ConvertToVPixels(double inches) {
        return (inches * m_VertRes);
    }
	
	//---------------------------------------------------------------------------
	/** Méthode supprimant tous les objets contenus dans la page **/
	//---------------------------------------------------------------------------
	 private void deleteAllObjects() {
        // Clears the whole collection but leaves m_selectedObject as it is.
        getDrawingObjects().clear();
        repaint();
    }
	 
	//---------------------------------------------------------------------------
	/** Méthode supprimant un objet **/
	//---------------------------------------------------------------------------
	public void deleteSelectedObject() {
	        GraphicObject objetSelectionne = m_selectedObject;
	        if (objetSelectionne != null) {
	            // The contains check means a selected object that is no longer in the collection
	            // is left selected and nothing is repainted.
	            if (getDrawingObjects().contains(objetSelectionne)) {
	                getDrawingObjects().remove(objetSelectionne);
	                m_selectedObject = null;
	                objetSelectionne = null;
	                repaint();
	            }
	        }
	    }
	
	//---------------------------------------------------------------------------
	/** Méthode enlevant le zoom à un rectangle pour être en Goc **/
	//---------------------------------------------------------------------------
	protected Rectangle deZoomRect( Rectangle rect ) {
        // Inverse of zoomRectangle; at zoom 0.5 a screen rectangle (10,20,30,40) becomes
        // (20,40,60,80) in design units.
        Rectangle newRect = new Rectangle( (int) ( rect.x / m_Zoom ),
                                           (int) ( rect.y / m_Zoom ),
                                           (int) ( rect.width / m_Zoom ),
                                           (int) ( rect.height / m_Zoom ) );
        return( newRect );
    }
	
	//-------------------------------------------------------
    /** Méthode traçant le quadrillage **/
    //-------------------------------------------------------
    protected void drawGrid(Graphics g) {
    	Graphics2D g2 = (Graphics2D) g;
    	Stroke originePen = g2.getStroke();
  
        int HGridSize;
        int VGridSize;
        // The grid size is divided by 100 to get inches, then converted and zoomed; the default
        // 39.37 gives 0.3937 inches, 28.35 pixels at 72 per inch, 14.17 at zoom 0.5, truncated to
        // a 14-pixel step.
        HGridSize = (int) (ConvertToHPixels((getGridSize() / 100))*m_Zoom);
        VGridSize = (int) (ConvertToVPixels((getGridSize() / 100))*m_Zoom);

        Rectangle Bounds = ConvertToPixels(getSurfaceBounds());
        Bounds = zoomRectangle(Bounds);

        // The white page is painted before the size check so that a grid too fine to draw still
        // leaves a blank page behind the objects.
        g2.setColor(Color.white);
        g2.fillRect(Bounds.x, Bounds.y, Bounds.width, Bounds.height);
        int i = 0;
        if (HGridSize < 1 || VGridSize < 1) return;		// quadrillage plus fin qu'un pixel : page blanche sans lignes

        g2.setPaint(m_GridColor);
        g2.setStroke(new BasicStroke(m_GridLineWidth));
        // Lines start one step in from the edge, not at zero, and stop before the page's zoomed
        // height, so a 550-pixel page with a 14-pixel step gets lines at 14, 28 and so on up to
        // 546.
        for (i = VGridSize; i < Bounds.height; i += VGridSize) {
            g.drawLine(0, i, Bounds.width, i);
        }

        for (i = HGridSize; i < Bounds.width; i += HGridSize) {
            g.drawLine(i, 0, i, Bounds.height);
        }
        // Restores the caller's stroke so objects drawn next are not drawn with the grid pen.
        g2.setStroke(originePen);
    }
    
    //-------------------------------------------------------
    /** Méthode traçant les marges et bords **/
    //-------------------------------------------------------
    protected void drawMargins(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
    	Stroke originePen = g2.getStroke();
    	Rectangle margins = ConvertToPixels(m_SurfaceMargins);
        // Dashed pen with 6-unit dashes and 2-unit gaps, miter limit 10, at the configured margin
        // width.
        BasicStroke marginPen = new BasicStroke(m_MarginLineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[]{6, 2}, 0);
    	g2.setStroke(marginPen);
    	g2.setPaint(m_MarginColor);
        g2.drawRect(margins.x, margins.y, margins.width, margins.height);
        g2.setStroke(originePen);
    }
    
    //-------------------------------------------------------
    /** Méthode traçant le rectangle de sélection **/
    //-------------------------------------------------------
    private void drawSelectionRectangle(Graphics g, Rectangle selectionRect) {
    	Graphics2D g2 = (Graphics2D) g;
    	// Translucent fill (alpha 120) so the objects under the rubber band stay visible.
    	Color selection = new Color(75, 120, 120, 120);
    	g2.setPaint(selection);
        g2.fillRect(selectionRect.x, selectionRect.y, selectionRect.width, selectionRect.height);

     }

    //-------------------------------------------------------
    /** Rectangle de sélection de largeur et hauteur positives, quel que soit le sens du glissé **/
    //-------------------------------------------------------
    private Rectangle rectangleSelection() {
    	// java.awt.Rectangle.add grows the zero-size rectangle at the anchor to include the
    	// opposite corner, so a drag stored as (100,100,-40,-20) yields (60,80,40,20).
    	Rectangle rect = new Rectangle(selectionRect.getLocation());
    	rect.add(selectionRect.x + selectionRect.width, selectionRect.y + selectionRect.height);
    	return rect;
    }

    //-------------------------------------------------------
    /** Méthode traçant le cercle de transvasement **/
    //-------------------------------------------------------
	private void drawTraceEllipse(Graphics g, Rectangle traceRect) {
    	Graphics2D g2 = (Graphics2D) g;
    	// An alpha of 255 makes the ellipse outline fully opaque, unlike the translucent rectangle
    	// outline.
    	Color trace = new Color(20, 0, 0, 255);
    	g2.setPaint(trace);
        g2.fillOval(traceRect.x, traceRect.y, traceRect.width, traceRect.height);
    }
	
	//-------------------------------------------------------
    /** Méthode traçant la ligne de transvasement **/
    //-------------------------------------------------------
	private void drawTraceLigne(Graphics g, Rectangle traceRect) {
    	Graphics2D g2 = (Graphics2D) g;
    	Color trace = new Color(20, 0, 0, 255);
    	g2.setPaint(trace);
        // The line runs from the press point to the current cursor, using the possibly negative
        // width and height as the offset.
        g2.drawLine(traceRect.x, traceRect.y, traceRect.x+traceRect.width, traceRect.y+traceRect.height);
	}

	//-------------------------------------------------------
    /** Méthode traçant le rectangle de transvasement **/
    //-------------------------------------------------------
	private void drawTraceRectangle(Graphics g, Rectangle traceRect) {
    	Graphics2D g2 = (Graphics2D) g;
    	Color trace = new Color(60, 120, 120, 120);
    	g2.setPaint(trace);
        g2.fillRect(traceRect.x, traceRect.y, traceRect.width, traceRect.height);
     }
	
	//-------------------------------------------------------------
    /** Méthode de lecture de la propriété AColor **/
    //-------------------------------------------------------------
	public Color getAColor() {
		return aColor;
	}
	
	//-------------------------------------------------------------
    /** Méthode de lecture de la propriété AFonte **/
    //-------------------------------------------------------------
	public Font getAFonte() {
		return aFonte;
	}
	
	//-------------------------------------------------------------
    /** Méthode de lecture de la propriété ATexte **/
    //-------------------------------------------------------------
	public String getATexte() {
		return aTexte;
	}
	
	//-------------------------------------------------------------
    /** Méthode de lecture de la propriété DrawingObjects **/
    //-------------------------------------------------------------
    public GraphicObjectsCollection getDrawingObjects() {
        return m_drawingObjects;
    }
    
  //-------------------------------------------------------
    /** Méthode de lecture du propriété EcartGrille **/
    //-------------------------------------------------------
    public double getEcartGrille() {
        return m_GridSize;
    }
    
  //-------------------------------------------------------
    /** Méthode de lecture de la propriété ExpPDF **/
    //-------------------------------------------------------
    public boolean getExpPDF() {
        return m_ExpPDF;
    }

    //-------------------------------------------------------
    /** Méthode de lecture de la propriété GridLineWidth**/
    //-------------------------------------------------------
    public int getGridLineWidth() {
        return m_GridLineWidth;
    }
    
    //-------------------------------------------------------
    /** Méthode de lecture de la propriété GridSize **/
    //-------------------------------------------------------
    public double getGridSize() {
        return m_GridSize;
    }
    
    //-------------------------------------------------------
    /** Méthode de lecture de la propriété MarginColor **/
    //-------------------------------------------------------
    public Color getMarginColor() {
        return m_MarginColor;
    }
    
    //-------------------------------------------------------
    /** Méthode de lecture de la propriété MarginLineWdth    **/
    //-------------------------------------------------------
    public int getMarginLineWidth() {
        return(m_MarginLineWidth);
    }
    
    //-------------------------------------------------------
    /** Méthode de lecture de la propriété NonPrintingAreaColor **/
    //-------------------------------------------------------
    public Color getNonPrintingAreaColor() {
        return m_NonPrintingAreaColor;
    }
    
    //-------------------------------------------------------
    /** Méthode de lecture de la propriété SelectedObject **/
    //-------------------------------------------------------
    public GraphicObject getSelectedObject() {
        return (m_selectedObject);
    }
    
    //-------------------------------------------------------
    /** Méthode de lecture de la propriété ShowGrid **/
    //-------------------------------------------------------
    public boolean getShowGrid() {
        return m_ShowGrid;
    }
    
  //-------------------------------------------------------
    /** Méthode de lecture de la propriété Souris **/
    //-------------------------------------------------------
    public String getSouris() {
        return m_Souris;
    }
    
    //-------------------------------------------------------
    /** Méthode de lecture de la propriété SurfaceBounds **/
    //-------------------------------------------------------
    public Rectangle getSurfaceBounds() {
        return m_SurfaceBounds;
    }
    
    //-------------------------------------------------------
    /** Méthode de lecture de la propriété SurfaceMargins **/
    //-------------------------------------------------------
    public Rectangle getSurfaceMargins() {
        return m_SurfaceMargins;
    }
    
    //-------------------------------------------------------
    /** Méthode de lecture de la propriété Zoom **/
    //-------------------------------------------------------
    public double getZoom() {
        return m_Zoom;
    }
    
    //----------------------------------------------------------
    /** Convertit les points de la SURFACE DE CONCEPTION en points de GRAPHICS**/
    //----------------------------------------------------------
    public Point gocTogsc(Point goPt){
		Point newPt = new Point();
		// Both coordinates are truncated by the int cast, so at zoom 0.5 design point (203,67)
		// maps to screen (101,33), and converting back with gscTogoc gives (202,66): a round trip
		// can lose one design unit.
		newPt.x = (int)(goPt.x * this.getZoom());
		newPt.y = (int)(goPt.y * this.getZoom());
		return newPt;
	}
    
    //----------------------------------------------------------
    /** Convertit les points de la SURFACE DE CONCEPTION en points de GRAPHICS**/
    //----------------------------------------------------------
    public Point gocTogscXY(int xPt, int yPt){
		Point newPt = new Point();
		newPt.x = (int)(xPt * this.getZoom());
		newPt.y = (int)(yPt * this.getZoom());
		return newPt;
	}
    
    //----------------------------------------------------------
    /** Convertit les points de GRAPHICS en points de la SURFACE DE CONCEPTION**/
    //----------------------------------------------------------
    public Point gscTogoc(Point gsPt){
		Point newPt = new Point();
		newPt.x = (int)(gsPt.x / this.getZoom());
		newPt.y = (int)(gsPt.y / this.getZoom());
		return newPt;
	}
    
  //----------------------------------------------------------
    /** Convertit les valeurs de GRAPHICS en valeurs de la SURFACE DE CONCEPTION**/
    //----------------------------------------------------------
    public int gscTogocValeur(int valeur){
		// Used for lengths rather than points; at zoom 0.5 a 15-pixel distance becomes 30 design
		// units.
		int newPt = (int)(valeur / this.getZoom());
		return newPt;
	}
    
    //----------------------------------------------------------
    /** Convertit les points de GRAPHICS en points de la SURFACE DE CONCEPTION**/
    //----------------------------------------------------------
    public Point gscTogocXY(int xPt, int yPt){
		Point newPt = new Point();
		newPt.x = (int)(xPt / this.getZoom());
		newPt.y = (int)(yPt / this.getZoom());
		return newPt;
	}
    
    //-------------------------------------------------------
    /** Gestion du clic de souris **/
    //-------------------------------------------------------
    @Override
	public void mouseClicked(MouseEvent me) {
    	Point mousePt = new Point(gscTogocXY(me.getX(), me.getY()));
		GraphicObject go;
		// A single click never selects anything here; only a double click or more looks for an
		// object, and the lookup is in design units.
		if(me.getClickCount() >= 2){
			go = m_drawingObjects.findObjectAtPoint(mousePt);
		} else { go = null; }
		if(go != null)					// Si on a cliqué sur quelque-chose
			if(go.getClass() == goTexte.class) // Si ce quelque-chose est un texte
			{
				goTexte gotx = (goTexte)go;						// il peut être modifié
				String ntxt = base.modifTexte(gotx);
				if(ntxt == "") return;
				gotx.setTexte(ntxt);
				// The edited text takes the surface's current colour and font, replacing the ones
				// it had.
				gotx.setCouleur(aColor);
				gotx.setFont(aFonte);
				base.repaint();
			}
	}
    
    //-------------------------------------------------------
    /** Gestion du déplacement de la souris en laissant le bouton enfoncé **/
    //-------------------------------------------------------
	@Override
	public void mouseDragged(MouseEvent me) {
		// The mouse position is turned into design units first so it can be compared with object
		// positions and selectionRect.
		Point dragPoint = new Point(gscTogocXY(me.getX(), me.getY()));
		double currentRotation = 0.0;
		// Moving or rotating a selected object takes precedence over rubber-band selection and
		// over shape outlines.
		if (m_selectedObject != null) {
			if (dragging == true) {
				dragPoint.x += (dragOffset.x);
				dragPoint.y += (dragOffset.y);
				m_selectedObject.setPosition(dragPoint);
				repaint();
			}
			if (rotating == true) {
     			// The angle is measured from the object's position to the cursor; angleToPoint
     			// shifts dragPoint, which is not used after this.
     			currentRotation = angleToPoint(m_selectedObject.getPosition(), dragPoint);
       			// Adds the cursor's turn since the press to the object's starting rotation; with
       			// startingRotation 30, originalRotation 10 and current 100 this gives 80, and
       			// Java's % keeps the sign, so results lie strictly between -360 and 360 and are
       			// truncated to whole degrees.
       			currentRotation = (int)((currentRotation - startingRotation + originalRotation) % 360);
               	m_selectedObject.setRotation(currentRotation);
        		repaint();
            	}
		} else if (selectionDragging == true) {
           	// Width and height are measured from the anchor and may go negative; they are
           	// normalised only when read through rectangleSelection.
           	selectionRect.width = dragPoint.x - selectionRect.x;
			selectionRect.height = dragPoint.y - selectionRect.y;
			repaint();
		} else {
			if (m_Souris!= "") {
           	// The outline uses raw screen coordinates, matching traceRect's origin set in
           	// mousePressed, so no zoom conversion is applied.
           	traceRect.width = me.getX() - traceRect.x;
			traceRect.height = me.getY() - traceRect.y;
			repaint();
			}
		}
	}

	//-------------------------------------------------------
    /** Placeholder method for mouse entered **/
    //-------------------------------------------------------
	@Override
	public void mouseEntered(MouseEvent me) {}

	//-------------------------------------------------------
    /** Placeholder method for mouse exited **/
    //-------------------------------------------------------
	public void mouseExited(MouseEvent me) {}

	//-------------------------------------------------------
    /** Placeholder method for mouse moved **/
    //-------------------------------------------------------
	public void mouseMoved(MouseEvent me) {}

	//-------------------------------------------------------
    /** Gestion du clic de la souris **/
    //-------------------------------------------------------
	public void mousePressed(MouseEvent me) {
		GraphicObject go;
		GraphicObject goSouris;
		Point mousePt = new Point(gscTogocXY(me.getX(), me.getY()));
		// Two-point modes turn "...Debut" into "...Fin" here and keep the press point; the
		// matching object is built in mouseReleased from the drag size.
		if (m_Souris.equals("CarteDebut")) {
			shapePosition = mousePt;
			m_Souris="CarteFin";
			}
		if (m_Souris.equals("LegendeDebut")) {
			shapePosition = mousePt;
			m_Souris="LegendeFin";
			}
		if (m_Souris.equals("TexteDebut")) {
			shapePosition = mousePt;
			// One-click placement: the text object is created at the press point from aTexte,
			// aFonte and aColor, and the mode returns to free.
			goSouris = new goTexte(shapePosition, aTexte, aFonte, aColor);
			getDrawingObjects().add(goSouris);
			setSouris("");
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			repaint();
		}
		if (m_Souris.equals("RectangleDebut")) {
			shapePosition = mousePt;
			m_Souris="RectangleFin";
			}
		if (m_Souris.equals("Etiquette")) {
			String eTexte = "";
			shapePosition = mousePt;
			// An Etiquette press must land on a goCarte; otherwise the method returns and the mode
			// stays "Etiquette" for the next press.
			go = m_drawingObjects.findObjectAtPoint(mousePt);
			goCarte laCarte = go instanceof goCarte ? (goCarte) go : null;
			if(laCarte ==null) return;
			Point pt = new Point(0,0);
			// The press point is made relative to the map's corner before the map background is
			// asked for the polygon under it; with no polygon the label is created with an empty
			// string.
			pt.x = mousePt.x- laCarte.getX();
			pt.y = mousePt.y- laCarte.getY();
			MetaPolygone mp = laCarte.getFondCarte().findPolygoneAt(pt);
			if(mp != null) 
				eTexte = mp.getNom();
			goSouris = new goTexte(shapePosition, eTexte, aFonte, aColor);
			getDrawingObjects().add(goSouris);
			setSouris("");
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			repaint();
		}
		
		if (m_Souris.equals("Echelle")) {
			int i=0;
			int lapx = 0;
			double coefUnit = 1.0;
			shapePosition = mousePt;
			goCarte laCarte = null;
			// Walks the collection backwards and overwrites laCarte at each goCarte, so the one
			// kept is the lowest-index map; with [rectangle, mapA, text, mapB] the loop ends on
			// mapA.
			for(i = m_drawingObjects.size(); i>0; i--)
			if (m_drawingObjects.get(i-1).getClass() == goCarte.class)
			{
				laCarte = (goCarte)m_drawingObjects.get(i-1) ;
			}
			if(laCarte ==null) { JOptionPane.showMessageDialog(base,
							Messages.getString("DesignSurface.0")); return; 
			}
			// An unknown or null coordinate unit cancels the scale bar and resets the mode,
			// because the bar's length cannot be derived.
			if("inconnu".equals(laCarte.getFondCarte().getUniteCoord()) || laCarte.getFondCarte().getUniteCoord() == null ){
				JOptionPane.showMessageDialog(base, Messages.getString("DesignSurface.1"));
				setSouris("");
					return;
			}
			else if( laCarte.getFondCarte().getUniteCoord().equals("m")) { coefUnit = 1000; }
			// The bar's pixel length is aEchelle times the unit coefficient times the map's
			// width-to-extent ratio; aEchelle 2 with unit "m" gives 2000 coordinate units before
			// that ratio is applied, and the bar is always 20 units high.
			lapx = (int)(aEchelle*coefUnit*(laCarte.getWidth()/laCarte.getFondCarte().getLargeur()));
			goSouris = new goEchelle(shapePosition, new Dimension(lapx, 20),(int)aEchelle );
			m_drawingObjects.add(goSouris);
			setSouris("");
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			repaint();
		}
		
		if (m_Souris.equals("Nord")) {
			shapePosition=mousePt;
			goSouris = new goNord(shapePosition);
			getDrawingObjects().add(goSouris);
			setSouris("");
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			repaint();
		}
		// While a mode other than Rotation is still set, such as a "...Fin" state set just above
		// or an Etiquette miss, the press only anchors the outline at the screen point and skips
		// selection.
		if (m_Souris!="" && !m_Souris.equals("Rotation")) {
           	traceRect.x = me.getX();
			traceRect.y = me.getY();
			traceRect.width = 0;
			traceRect.height = 0;
			return;
		}
		// Hit-testing happens only when the collection has objects; a miss clears the selection,
		// and a selection that is still set makes the same press start a move or rotation below.
		if (getDrawingObjects().size() != 0) {
			go = getDrawingObjects().findObjectAtPoint(mousePt);
			if (go != null) {
				setSelectedObject(go);
				repaint();
			} else {
					setSelectedObject(null);
				}
		} 
		repaint();
		if (m_selectedObject != null) {
			if ((getSouris().equals("Rotation"))) {
				rotating = true;
				// The initial cursor angle and the object's rotation are stored so mouseDragged
				// can apply only the change; angleToPoint shifts mousePt, which this branch does
				// not read again.
				startingRotation = angleToPoint(m_selectedObject.getPosition(), mousePt);
				originalRotation = m_selectedObject.getRotation();
			} else {
					dragging = true;
					// Offset from press to object position, e.g. object at (100,50) and press at
					// (110,60) gives (-10,-10), so dragging to (130,80) moves the object to
					// (120,70).
					dragOffset.x = m_selectedObject.getX() - mousePt.x;
					dragOffset.y = m_selectedObject.getY() - mousePt.y;
			}
		} else {
			// Rubber-band selection starts only with the primary button on empty space.
			if (me.getButton() == MouseEvent.BUTTON1) {
				selectionDragging = true;
				selectionRect.x = mousePt.x;
				selectionRect.y = mousePt.y;
				selectionRect.width = 0;
				selectionRect.height = 0;
			}
		}
	}

	//-------------------------------------------------------
    /** Gestion du relâchement du bouton de la souris **/
    //-------------------------------------------------------
	public void mouseReleased(MouseEvent me) {
		GraphicObject goSouris;
		Point mousePt = new Point(gscTogocXY(me.getX(), me.getY()));
		// Move and rotate end on any release, before the mode checks below run.
		dragging = false;
		rotating = false;
		if (m_Souris.equals("CarteFin")) {
			// Width and height are absolute values, but the position stays at the press point, so
			// the press corner is kept whichever way the drag went.
			inputWidth = Math.abs(mousePt.x - shapePosition.x);
			inputHeight = Math.abs(mousePt.y - shapePosition.y);
			// The new map object takes the map background currently shown by the main window's map
			// panel.
			FondCarte mepFond = base.getBase().fenetre.panneauCarte.getFondCarte();
			Dimension taille = new Dimension(inputWidth, inputHeight);
			goSouris = new goCarte(shapePosition, taille, mepFond);
			getDrawingObjects().add(goSouris);
			setSouris("");
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			repaint();
		}
		if (m_Souris.equals("LegendeFin")) {
			inputWidth = Math.abs(mousePt.x - shapePosition.x);
			inputHeight = Math.abs(mousePt.y - shapePosition.y);
			PanneauLegende PanLegende = base.getBase().fenLegende.panneauLegende;
			Dimension taille = new Dimension(inputWidth, inputHeight);
			goSouris = new goLegende(shapePosition, taille, PanLegende);
			getDrawingObjects().add(goSouris);
			setSouris("");
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			repaint();
		}
		if (m_Souris.equals("RectangleFin")) {
			inputWidth = Math.abs(mousePt.x - shapePosition.x);
			inputHeight = Math.abs(mousePt.y - shapePosition.y);
			Dimension taille = new Dimension(inputWidth, inputHeight);
			goSouris = new goRectangle(shapePosition, taille);
			getDrawingObjects().add(goSouris);
			setSouris("");
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			repaint();
		}
        // Picks the first object in collection order whose hitTest accepts the normalised
        // rectangle, and selects only that one; if none match, the selection cleared on press
        // stays empty.
        if (selectionDragging == true) {
        	Rectangle2D zS = rectangleSelection();
            GraphicObject GO;
            Iterator goIterator = getDrawingObjects().iterator();
            while (goIterator.hasNext() == true) {
            	GO = (GraphicObject) goIterator.next();
                if (GO.hitTest(zS) == true) {
                	setSelectedObject(GO);
                    break;
                }
            }
            selectionDragging = false;
            repaint();
        }
		// Zeroing the outline on every release keeps a stale shape from being painted after the
		// mode changes.
		traceRect.x = 0;
		traceRect.y = 0;
		traceRect.width = 0;
		traceRect.height = 0;
	}

    //----------------------------------------------------------
    /** Méthode regroupant l'ensemble des tracés sur la surface de conception **/
    //----------------------------------------------------------
	@Override
	public void paintComponent(Graphics g) {
    	super.paintComponent(g);
    	Graphics2D g2 = (Graphics2D) g;

    	// Antialiasing applies to everything drawn afterwards on this Graphics, the grid and
    	// objects included.
    	RenderingHints hints = new RenderingHints(RenderingHints.KEY_ANTIALIASING, 
    			 RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHints(hints);
    	
		// Resolution is fixed to 72 each paint so that ConvertToPixels leaves point values at
		// their own scale before zoom is applied.
		m_HorizRes = 72;
    	m_VertRes = 72;
		// In PDF export mode the grid, selection highlight and margins are left out so only the
		// objects are drawn.
		if (m_ExpPDF== false) {
			drawGrid(g);
		}
		getDrawingObjects().setHorizRes(72);
	    getDrawingObjects().setVertRes(72);
	    getDrawingObjects().drawObjects(g, this.getZoom());
		if (m_ExpPDF == false) {
			getDrawingObjects().drawSelectedObject(g, m_selectedObject, this.getZoom());
			drawMargins(g);
		}
		// The selection rectangle is normalised so drags toward the upper left still fill a
		// positive area.
		if (selectionDragging == true)
			drawSelectionRectangle(g, rectangleSelection());
		// The outline shape depends on the mode: RectangleFin, iiFin, ilFin, CarteFin and
		// LegendeFin draw a rectangle, EllipseFin and Echelle an ellipse, LigneFin a line, and any
		// other mode, free included, draws nothing.
		int style = typeSouris(m_Souris);
        switch (style) {
        case 0:
			drawTraceRectangle(g, traceRect);
        	break;
        case 1:
			drawTraceEllipse(g, traceRect);
        	break;
        case 2:
			drawTraceLigne(g, traceRect);
			break;
        case 3:
			drawTraceRectangle(g, traceRect);
        	break;
        case 4:
			drawTraceRectangle(g, traceRect);
        	break;
        case 5:
			drawTraceRectangle(g, traceRect);
        	break;
        case 6:
			drawTraceRectangle(g, traceRect);
        	break;
        case 7:
			drawTraceEllipse(g, traceRect);
        	break;
        default:
        	break;
		}
	}

	//-------------------------------------------------------
    /** Mathode d'impression de la SURFACE DE CONCEPTION **/
    //-------------------------------------------------------
    public int print(Graphics g, PageFormat pf, int pageIndex) {
        // Reports a single page: index 0 exists and every other index returns NO_SUCH_PAGE.
        if (pageIndex != 0) {
            return NO_SUCH_PAGE;
        }
        return PAGE_EXISTS;
    }
	
	//-------------------------------------------------------------
    /** Méthode d'écriture de la propriété AColor **/
    //-------------------------------------------------------------
	public void setAColor(Color color) {
		aColor = color;
	}
	
	//-------------------------------------------------------------
    /** Méthode d'écriture de la propriété AFonte **/
    //-------------------------------------------------------------
	public void setAFonte(Font fonte) {
		aFonte = fonte;
	}
	
	//-------------------------------------------------------------
    /** Méthode d'écriture de la propriété ATexte **/
    //-------------------------------------------------------------
	public void setATexte(String texte) {
		aTexte = texte;
	}
	
	//-------------------------------------------------------
    /** Méthode d'écriture de la propriété EcartGrille **/
    //-------------------------------------------------------
    public void setEcartGrille(double valeur) {
        // Writes the same field as setGridSize but without its minimum check, and repaints
        // immediately.
        m_GridSize = valeur;
        this.repaint();
    }
    
    //-------------------------------------------------------
    /** Méthode d'écriture de la propriété ExpPDF **/
    //-------------------------------------------------------
    public void setExpPDF(boolean valeur) {
        m_ExpPDF = valeur;
    }
    
    //-------------------------------------------------------
    /** Méthode d'écriture de la propriété GridSize    **/
    //-------------------------------------------------------
    public void setGridSize(double valeur) {
        // Values of 20 or less are ignored and the previous grid size is kept; this setter does
        // not repaint.
        if (valeur > MinimumGridSize) {
            m_GridSize = valeur;
        }
    }
    
    //-------------------------------------------------------
    /** Méthode d'écriture de la propriété GridLineWidth**/
    //-------------------------------------------------------
    public void setGridLineWidth(int largeur) {
        // Zero or negative widths are ignored, keeping the previous width.
        if (largeur > 0) {
            m_GridLineWidth = largeur;
        }
    }
    
    //-------------------------------------------------------
    /** Méthode d'écriture de la propriété MarginColor**/
    //-------------------------------------------------------
    public void setMarginColor(Color couleur) {
        m_MarginColor = couleur;
    }
    
    //-------------------------------------------------------
    /** Méthode d'écriture de la propriété MarginLineWdth**/
    //-------------------------------------------------------
    public void setMarginLineWidth(int largeur) {
        if (largeur > 0) {
            m_MarginLineWidth = largeur;
        }
    }
    
    //-------------------------------------------------------
    /** Méthode d'écriture de la propriété NonPrintingAreaColor**/
    //-------------------------------------------------------
    public void setNonPrintingAreaColor(Color couleur) {
        m_NonPrintingAreaColor = couleur;
    }
    
    //-------------------------------------------------------
    /** Méthode d'écriture de la propriété SelectedObject**/
    //-------------------------------------------------------
    public void setSelectedObject(GraphicObject valeur) {
        // Any value is accepted, null included, which clears the selection highlight at the next
        // paint.
        m_selectedObject = valeur;
        this.repaint();
    }
    
    //-------------------------------------------------------
    /** Méthode d'écriture de la propriété ShowGrid**/
    //-------------------------------------------------------
    public void setShowGrid(boolean valeur) {
        m_ShowGrid = valeur;
    }
    
  //-------------------------------------------------------
    /** Méthode d'écriture de la propriété Souris**/
    //-------------------------------------------------------
    public void setSouris(String valeur) {
        // Changes the mode without touching the cursor or any drag state; callers that leave a
        // mode also reset the cursor themselves.
        m_Souris = valeur;
    }
    
    //-------------------------------------------------------
    /** Méthode d'écriture de la propriété SurfaceBounds**/
    //-------------------------------------------------------
    public void setSurfaceBounds(Rectangle rect) {
        // The rectangle is stored as passed, in points; drawGrid converts and zooms it at each
        // paint.
        m_SurfaceBounds = rect;
        this.repaint();
    }
    
    //-------------------------------------------------------
    /** Méthode d'écriture de la propriété SurfaceMargins**/
    //-------------------------------------------------------
    public void setSurfaceMargins(Rectangle rect) {
        m_SurfaceMargins = rect;
        this.repaint();
    }
    
    
    //-------------------------------------------------------
    /** Méthode d'écriture de la propriété Zoom**/
    //-------------------------------------------------------
    public void setZoom(double coef) {
        // Clamps the zoom to at least 0.05, so setZoom(0) or setZoom(0.01) both store 0.05; no
        // repaint is triggered here.
        if ( coef > 0.05 ) {
            m_Zoom = coef;
        } else {
            m_Zoom = 0.05;
        }
    }
    
  //----------------------------------------------------------
    /** Fonction associant un numéro à un type de tracé **/
    //----------------------------------------------------------
    private int typeSouris(String souris) {
        // Comparisons use equals and run in order; an unknown or empty mode falls through to 99,
        // which paintComponent's switch ignores.
        if (souris.equals("RectangleFin")) return 0;
        if (souris.equals("EllipseFin")) return 1;
        if (souris.equals("LigneFin")) return 2;
        if (souris.equals("iiFin")) return 3;
        if (souris.equals("ilFin")) return 4;
        if (souris.equals("CarteFin")) return 5;
        if (souris.equals("LegendeFin")) return 6;
        if (souris.equals("Echelle")) return 7;
        
        return 99;
    }
    
    //-------------------------------------------------------
    /** Méthode appliquant le coefficient de zoom à un rectangle pour avoir un Gsc **/
    //-------------------------------------------------------
    protected Rectangle zoomRectangle( Rectangle rect ) {
        // At zoom 0.5 a page of 850 by 1100 pixels becomes 425 by 550, each value truncated by the
        // int cast.
        Rectangle newRect = new Rectangle( (int) ( rect.x * m_Zoom ),
                                           (int) ( rect.y * m_Zoom ),
                                           (int) ( rect.width * m_Zoom ),
                                           (int) ( rect.height * m_Zoom ) );
        return( newRect );
    }
    
    //----------------------------------------------------------
    /** Guetter pour la propriété aEchelle **/
    //----------------------------------------------------------
	public double getAEchelle() {
		return aEchelle;
	}

	//----------------------------------------------------------
    /** Setter pour la propriété aEchelle **/
    //----------------------------------------------------------
	public void setAEchelle(double echelle) {
		// Stored as a double but truncated to int when handed to the goEchelle label.
		aEchelle = echelle;
	}
	
	
}
