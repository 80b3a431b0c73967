/*
 * Wraps a ScapCanvas3D built from the given graphics configuration in a panel whose one-cell grid
 * lets the canvas fill it, and keeps the canvas's visibility in step with the panel.
 */
package guiInterface;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.media.j3d.Canvas3D;
import javax.swing.JPanel;

public class Panneau3D extends JPanel {

	private static final long serialVersionUID = -2623633103292960734L;

	public ScapCanvas3D canvas;
	
	public Panneau3D(GraphicsConfiguration config){
		super();
		setLayout(new GridLayout(1,1));
		canvas = new ScapCanvas3D(config);
		add(canvas, BorderLayout.CENTER);
	}
	
	public void setVisible(boolean b){
		super.setVisible(b);		
		canvas.setVisible(b);
	}
	
	public Canvas3D getCanvas() {
		return canvas;
	}
	
	public void setCanvas(ScapCanvas3D canvas) {
		this.canvas = canvas;
	}
	
    public void paint(Graphics g) {
        super.paint(g);
        // Flushes pending drawing to the display after the normal paint.
        Toolkit.getDefaultToolkit().sync();
    }
}
