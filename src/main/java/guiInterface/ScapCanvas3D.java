package guiInterface;

import java.awt.GraphicsConfiguration;

import javax.media.j3d.Canvas3D;

/**
 * 
 * surface de dessin de la vue 3D (Panneau3D), construite sur la configuration graphique donnée
 *
 */
public class ScapCanvas3D extends Canvas3D {

	public ScapCanvas3D(GraphicsConfiguration config) {
		super(config);
	}
}
