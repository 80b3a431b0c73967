/*
 * Keeps graphic objects in a backing Vector whose order is the stacking order: drawing runs from
 * first to last, so later objects appear on top, and findObjectAtPoint scans from last to first so
 * the topmost hit wins. The move methods change that order, and the draw methods call each
 * object's own draw, optionally under a scale.
 */
package guiInterface;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.util.AbstractList;
import java.util.Vector;

public class GraphicObjectsCollection extends AbstractList {
	protected int m_horizRes = 72;
	protected int m_vertRes = 72;
	  
	private Vector go;	  
	
    public GraphicObjectsCollection()  {

        go = new Vector();
    }
      
    /**
     * The given Vector becomes the backing store without a copy, so changes made through either
     * reference show up in both.
     */
    public GraphicObjectsCollection(Vector elements) {
        go = elements;
    }

    public Object get(int index) {

        return go.elementAt(index);
    }

    /**
     * This overloads rather than overrides the list set method, which takes an Object, and it
     * returns the object previously at index.
     */
    public Object set(int index, GraphicObject o) {
        GraphicObject oldValue =
                    (GraphicObject)go.elementAt(index);
        go.setElementAt(o, index);
        return oldValue;
    } 
    
    public int size() {

        return go.size();
    }

    public void add(GraphicObject o) {
        go.add(o);
    }
    
    public void remove(GraphicObject o) {
        go.remove(o);
    }

    /**
     * Removing first shifts later elements down, so inserting at the old index plus one lands just
     * after the former next element: moving A up in [A,B,C] gives [B,A,C].
     */
    public void moveUp(GraphicObject o) {
    	int classement = indexOf(o);
    	if (classement==size() - 1) return;
    	remove(o);
    	go.add(classement + 1, o);
    }

    public void moveDown(GraphicObject o) {
    	int classement = indexOf(o);
    	if (classement==0) return;
    	remove(o);
    	go.add(classement - 1, o);
    }
    
    public void moveAllUp(GraphicObject o) {
    	int classement = indexOf(o);
    	if (classement==size()) return;
    	remove(o);
    	go.add(size(), o);
    }

    public void moveAllDown(GraphicObject o) {
    	int classement = indexOf(o);
    	if (classement==0) return;
    	remove(o);
    	go.add(0, o);
    }
        
    /**
     * Outlines the object with a dashed blue rectangle 2 units outside its bounds, so bounds
     * (10,10,50,30) give (8,8,54,34). The scale and any rotation, in degrees about the origin, are
     * applied to g itself.
     */
    public void drawSelectedObject(Graphics g, GraphicObject sO, double scale) {
    	    	
    	Graphics2D g2 = (Graphics2D) g;
    	
    	g2.scale(scale, scale);

    	if (sO != null) {
    		Stroke originePen = g2.getStroke();
    		BasicStroke selectionPen = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[]{6f,2f}, 0.0f);
    		if (sO.getRotation() != 0) {
    			g2.rotate(Math.toRadians(sO.getRotation()));
    		}
    		g2.setStroke(selectionPen);
    		g2.setPaint(Color.BLUE);
    		g2.drawRect(sO.getX()-2,sO.getY()-2, sO.getWidth()+4, sO.getHeight()+4);
    		g2.setStroke(originePen);
    	}    	
    }
    
    public void drawObjects(Graphics g, double scale) {
    	
    	Graphics2D g2 = (Graphics2D) g;
    	// The transform is saved and restored so that the scale does not carry over to later
    	// painting on the same Graphics.
    	AffineTransform oatx = g2.getTransform();
    	
    	g2.scale(scale, scale);

    	for (int i = 0; i < size(); i++) 
    		((GraphicObject)this.get(i)).draw(g);
    	    	
    	g2.setTransform(oatx);
    }
    
    public void printObjects(Graphics g) {

    	for (int i = 0; i < size(); i++) 
    		((GraphicObject)this.get(i)).draw(g);
    	    	
    }

    public void drawBitmap(Graphics g, double scale) {
    	
    	Graphics2D g2 = (Graphics2D) g;
    	AffineTransform oatx = g2.getTransform();
    	
    	g2.scale(scale, scale);

    	g.clearRect(0, 0, g.getClipBounds().width, g.getClipBounds().height);
    	for (int i = 0; i < size(); i++)
    		((GraphicObject)this.get(i)).draw(g);
    	
    	g2.setTransform(oatx);
    }
    
    public void exportSVG(){
    }
    
	public GraphicObject findObjectAtPoint(Point pt){
		int i = 0;
		GraphicObject io;
		for(i=go.size()-1;i>=0;i--){
			io = (GraphicObject) this.get(i);
			if((io).hitTest(pt)) return io;
		}
		return null;
	}
	
	public int getHorizRes(){
		return m_horizRes;
	}
	
	public void setHorizRes(int res){
		m_horizRes = res;
	}
	
	public int getVertRes(){
		return m_vertRes;
	}
	
	public void setVertRes(int res){
		m_vertRes = res;
	}
}
