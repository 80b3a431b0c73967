/*
 * Holds the geometry shared by a drawable item: a position point, a size, a rotation limited to
 * ±360, an auto-size flag, a type string and the owning collection. Each constructor goes through
 * the setters, so the rotation check applies there as well. Hit tests use the unrotated box built
 * from position and size, while polygon extraction works from any path iterator.
 */
package guiInterface;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;

public class GraphicObject {
	
	/**
	 * Getters return this Point itself, and setPosition stores the caller's Point, so setX and
	 * setY write into whatever Point was passed in or handed out.
	 */
	protected Point m_position 			= new Point(0,0);
	protected Dimension m_size			= new Dimension(0,0);

	protected double m_rotation 		= 0.0;
	protected boolean m_autoSize		= false;

	protected GraphicObjectsCollection m_container;
	
	protected String m_type;	
	
	public GraphicObject()
	{		
	}
	
	public GraphicObject(Point nPosition)
	{
		setPosition(nPosition);
	}
	
	public GraphicObject(int posX, int posY)
	{
		setX(posX);
		setY(posY);
	}
	
	public GraphicObject(Point nPosition, Dimension nSize)
	{
		setPosition(nPosition);
		setSize(nSize);
	}
	
	public GraphicObject(int posX, int posY, Dimension nSize)
	{
		setX(posX);
		setY(posY);
		setSize(nSize);
	}
	
	public GraphicObject(int posX, int posY, int width, int height)
	{
		setX(posX);
		setY(posY);
		setWidth(width);
		setHeight(height);
	}

	public GraphicObject(Point nPosition, double nRotation)
	{
		setPosition(nPosition);
		setRotation(nRotation);
	}
	
	public GraphicObject(int posX, int posY, double nRotation)
	{
		setX(posX);
		setY(posY);
		setRotation(nRotation);
	}
	
	public GraphicObject(Point nPosition, Dimension nSize, double nRotation)
	{
		setPosition(nPosition);
		setSize(nSize);
		setRotation(nRotation);
	}
	
	public GraphicObject(int posX, int posY, int width, int height, double nRotation)
	{
		setX(posX);
		setY(posY);
		setWidth(width);
		setHeight(height);
		setRotation(nRotation);
	}
	
	public GraphicObjectsCollection getContainer(){
		return m_container;
	}
	
	public void setContainer(GraphicObjectsCollection valeur){
		m_container = valeur;
	} 
	
	public int getX(){
		return m_position.x;
	}
	
	public void setX(int valeur){
		m_position.x = valeur;
	}
	
	public int getY(){
		return m_position.y;
	}
	
	public void setY(int valeur){
		m_position.y = valeur;
	}
	
	public boolean getAutoSize(){
		return m_autoSize;
	}
	
	public void setAutoSize(boolean valeur){
		m_autoSize = valeur;
	}
		
	public Point getPosition(){
		return m_position;
	}
	
	public void setPosition(Point valeur){
		m_position = valeur;
	}
	
	public int getWidth(){
		return m_size.width;
	} 

	public void setWidth(int valeur){
		m_size.width = valeur;
	}
	
	public int getHeight(){
		return m_size.height;
	}
	
	public void setHeight(int valeur){
		m_size.height = valeur;
	}
	
	public Dimension getSize(){
		return m_size;
	}
	
	public void setSize(Dimension valeur){
		m_size = valeur;
	}

	public double getRotation(){
		return m_rotation;
	}
	
	public void setRotation(double valeur){
		// Values beyond ±360 are ignored and the old rotation stays, e.g. 400 on a new object
		// leaves 0.0.
		if (Math.abs(valeur)<=360.0)
			m_rotation = valeur;
	}
	
	public String getType(){
		return m_type;
	}
	
	public void setType(String valeur){
		m_type = valeur;
	}
	
	public void draw(Graphics g){}

	
	public boolean hitTest(Point pt){
		// Rotation is not applied; the point must fall inside the axis-aligned box of position and
		// size.
		Rectangle rect = new Rectangle(this.getX(), this.getY(), this.getWidth(), this.getHeight());
	   	return rect.contains(pt);
   }

	public boolean hitTest(Rectangle2D rect){
    	// True only when this object's whole box lies inside rect, not when the two merely
    	// overlap.
    	Rectangle rectO = new Rectangle(this.getX(), this.getY(), this.getWidth(), this.getHeight());
    	return rect.contains(rectO);
    }
	
	public Polygon getPolyFromPath(PathIterator pI){
		Polygon pn = new Polygon();
		while(!pI.isDone()){
			// Six slots because currentSegment can write up to three coordinate pairs for a cubic
			// segment.
			double[] coords = new double[6];
			int type = pI.currentSegment(coords);
			// Only move-to and line-to endpoints are kept, truncated to int; curve and close
			// segments add no points.
			switch(type){
				case(PathIterator.SEG_MOVETO):
				case(PathIterator.SEG_LINETO):
					pn.addPoint((int)coords[0],(int)coords[1]);
					break;
			}
			pI.next();
		}
		return pn;
	}
	
	public String remplaceVirgule(String texte) {
		// indexOf returns 0 only when the text starts with a comma; otherwise every dot becomes a
		// comma, e.g. "3.5" gives "3,5".
		if (texte.indexOf (",") != 0) texte = texte.replace(".", ",");
		return texte;
	}
}
