package carto;

import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

	/**Un polygône élémentaire.
	@see carto.MetaPolygone
	*/
	public class Polygone
		extends Polygon
		implements Cloneable, Serializable
	{
		//Constantes
		public static final int X = 0;
		public static final int Y = 1;

		/*
		Coordonnées en degrés décimaux
		X=longitude
		Y=latitude
		Coordonnées stockées dans un vecteur de tableaux de points XY
		Une coordonnée=pointsOrigine.elementAt(i)
		X[i]=coord[X]
		Y[i]=coord[Y]
		Origine=(O,O)
		*/
		private Vector pointsOrigine;

		
		
		public Polygone() {
			pointsOrigine = new Vector();
		}

		public void afficherCoord() {
			if (pointsOrigine != null) {
				for (int i = 0; i < pointsOrigine.size(); i++) {
					double[] point = (double[]) pointsOrigine.elementAt(i);
					System.out.print(Messages.getString("Polygone.2") + point[X] + Messages.getString("Polygone.1") + point[Y] + "\r\n");
				}
			} else {
				System.out.println(Messages.getString("Polygone.4")); //$NON-NLS-1$
			}
		}

		
		/**Ajoute un point au polygone.
		 * @param p le point à rajouter
		 */
		public void ajouterPoint(double[] p) {
			pointsOrigine.add(p);
		}

		
		/**Calcule la position du polygones dans la fenêtre en fonction du niveau de zoom et de la position du centroïde.
		 * @param larg position de l'origine selon X
		 * @param haut position de l'origine selon Y
		 * @param coeff coefficient du niveau de zoom
		 */
		public void calculerCoord(int larg, int haut, double coeff) {
			// Projection de tous les points de coordonnees
			npoints = pointsOrigine.size();
			// New arrays on every projection, so a clone that still shares the old xpoints and
			// ypoints stops sharing them after this call.
			xpoints = new int[npoints];
			ypoints = new int[npoints];
			for (int i = 0; i < npoints; i++) {
				double[] point = (double[]) pointsOrigine.elementAt(i);

				xpoints[i] = (int) (point[X] * coeff) + larg;
				// Same projection as MetaPolygone.calculerCoord. Example: point (0.5, -0.2), coeff
				// 100, larg 0, haut 0 gives (50, 20).
				ypoints[i] = (int) -(point[Y] * coeff) + haut;
			}
			// les limites en cache de Polygon sont à recalculer
			invalidate();
		}

		
		public Object clone() {
			Polygone poly;
			try {
				// super.clone copies Polygon's xpoints and ypoints references, so the clone shares
				// the projected pixels until its next calculerCoord. The geographic points are
				// deep-copied below.
				poly = (Polygone) super.clone();
				if (pointsOrigine != null) {
					// la copie reçoit son propre vecteur de points
					poly.pointsOrigine = new Vector();
					for (int i = 0; i < pointsOrigine.size(); i++) {
						poly.pointsOrigine.add(
							i,
							((double[]) pointsOrigine.get(i))
								.clone());
					}
				}
			} catch (CloneNotSupportedException x) {
				return new InternalError(Messages.getString("Polygone.0")); //$NON-NLS-1$
			}
			return poly;

		}

		
		/**Décale les coordonnées du polygone.
		 * @param Xmin X décalage
		 * @param Ymax y décalage
		 */
		public void decalerCoord(double Xmin, double Ymax) {
			// Each double[] is changed in place, so any clone made before this call that still
			// shares these arrays would see the shift.
			for (int i = 0; i < pointsOrigine.size(); i++) {
				double[] point = (double[]) pointsOrigine.get(i);
				point[X] = point[X] - Xmin;
				point[Y] = point[Y] - Ymax;
				pointsOrigine.setElementAt(point, i);
			}
		}

		
		/**Dessine le polygone
		 * @param g le contexte graphique
		 */
		public void drawPolygone(Graphics g) {
			g.drawPolygon(this);
		}

		
		public void enregistrerPoly(BufferedWriter tampon) throws IOException {
			try {
				for (int i = 0; i < pointsOrigine.size(); i++) {
					double[] point = (double[]) pointsOrigine.get(i);

					tampon.write(String.valueOf(point[X]));
					tampon.write(";"); //$NON-NLS-1$
					tampon.write(String.valueOf(point[Y]));
					tampon.newLine();
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}

		/**Renvoie les coordonnes du centroide
		 * @return double[]
		 */
		public double[] getCentroide() {
			int nb = pointsOrigine.size();
			double[] pec;
			double sx = 0;
			double sy = 0;
			double[] centre = { 0, 0 };

			for (int i = 0; i < nb; i++) {
				pec = (double[]) pointsOrigine.elementAt(i);
				sx += pec[X];
				sy += pec[Y];
			}
			// With no points, nb is 0 and both coordinates come out NaN.
			centre[X] = sx / nb;
			centre[Y] = sy / nb;

			return centre;
		}

		/**Recherche du point situé le plus au nord, le plus au sud, le plus à l'est et le plus à l'ouest de la forme
		 * @return
		 */
		public double[] trouverExtremes() {
			double[] extremes = new double[4];
			// Requires at least one point: with an empty vector, elementAt(0) throws
			// ArrayIndexOutOfBoundsException. The result order is xMin, yMax, xMax, yMin.
			double[] point = (double[]) pointsOrigine.elementAt(0);
			double x = point[X];
			double y = point[Y];

			extremes[0] = x;
			extremes[1] = y;
			extremes[2] = x;
			extremes[3] = y;
			for (int i = 1; i < pointsOrigine.size(); i++) {
				point = (double[]) pointsOrigine.get(i);
				x = point[X];
				y = point[Y];
				if (x < extremes[0])
					extremes[0] = x;
				if (x > extremes[2])
					extremes[2] = x;
				if (y > extremes[1])
					extremes[1] = y;
				if (y < extremes[3])
					extremes[3] = y;
			}
			return extremes;
		}

		/**Renvoie les limites du polygone dans la fenêtre
		 * @return double[] Les 4 limites du Rectangle (coordonnees en pixels)
		 */
		public double[] trouverLimites() {
			double[] extremes = new double[4];
			// getBounds works on the projected pixel arrays, so the result is only meaningful
			// after calculerCoord.
			Rectangle r = getBounds();
			//TODO Verifier que les ordonnées sont correctes
			extremes[0] = r.getMinX();
			extremes[1] = r.getMaxY();
			extremes[2] = r.getMaxX();
			extremes[3] = r.getMinY();
			return extremes;
		}

		public int getNbPts() {
			return pointsOrigine.size();
		}

	}
