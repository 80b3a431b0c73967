package carto;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.Point2D;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

	/**Classe définissant une forme composée d'un ensemble élémendaire de polygone et d'un jeu de propriétés définissant son comportement graphique et thématique.
	 * @see carto.Polygone
	 * @see carto.ParamsPolygone
	 * @see carto.MetaPolygone#drawMetaPolygone(Graphics, boolean)
	 */
	public class MetaPolygone
		implements Cloneable, Serializable
	{
		//Variables
		/**Coordonnées géographiques du centroïde du polygone*/
		private double[] centreOrigine;
		/**balise de localisation*/
		private Point centroide;
		/**Vecteur de polygones définissant une entité géographique*/
		private Vector ensPolygones;
		/**nombre de points de l'ensemble des polygones*/
		private int nbPts = 0;
		/**paramètres d'affichage*/
		protected ParamsPolygone params;
		private String geocode;
		private String nom;

		//Constructeurs
		public MetaPolygone() {
			ensPolygones = new Vector();
			centreOrigine = new double[2];
			params = new ParamsPolygone();
		}

		public void afficherCoord() {

			System.out.println(Messages.getString("MetaPolygone.1")); //$NON-NLS-1$
			if (ensPolygones != null) {
				for (int i = 0; i < ensPolygones.size(); i++) {
					Polygone poly = (Polygone) ensPolygones.elementAt(i);
					poly.afficherCoord();
				}
			} else {
				System.out.println(Messages.getString("MetaPolygone.2")); //$NON-NLS-1$
			}
		}

		
		/**Ajoute un polygone élémentaire dans le vecteur ensPolygones
		 * @param p Polygone à rajouter
		 */
		public void ajouterPolygone(Polygone p) {
			ensPolygones.addElement(p);
		}

		
		/**Teste si le point x,y appartient au MetaPolygone
		 * @param p point à tester
		 * @return boolean
		 */
		public boolean appartenir(Point2D p) {
			// Stops at the first elementary polygon that contains p. Polygon.contains works on the
			// projected pixel arrays, so p must be in window coordinates. It always returns false
			// before calculerCoord has run.
			boolean appartient = false;
			int i = 0;
			while ((!appartient) && (i < ensPolygones.size())) {
				Polygone pol = (Polygone) ensPolygones.get(i);
				appartient = pol.contains(p);
				i++;
			}
			return appartient;
		}

		
		/**Calcule la position de la balise dans la fenêtre.
		 * @param larg largeur de l'emprise
		 * @param haut hauteur de l'emprise
		 * @param coeff coefficient de zoom
		 */
		public void calculerCoord(int larg, int haut, double coeff) {
			// Projection de l'origine du MetaPolygone
			centroide = new Point();
			// The geographic y is negated because screen y grows downward. Example: centre (2.5,
			// 1.0), coeff 100, larg 10, haut 300 gives pixel (260, 200). The cast truncates toward
			// zero before the offset is added.
			centroide.x = (int) (centreOrigine[0] * coeff) + larg;
			centroide.y = (int) -(centreOrigine[1] * coeff) + haut;
			// Projection de l'origine de tous les Polygones
			for (int i = 0; i < ensPolygones.size(); i++) {
				Polygone pol = (Polygone) ensPolygones.elementAt(i);
				pol.calculerCoord(larg, haut, coeff);
			}
		}

		/**Retourne une copie du polygone, avec une copie de chacun des polygones élémentaires.
		 */
		public Object clone() {
			MetaPolygone mPoly;
			try {
				// The clone gets its own centre, params and polygons. centroide is still shared
				// until the next calculerCoord, which creates a new Point.
				mPoly = (MetaPolygone) super.clone();
				mPoly.ensPolygones = new Vector();
				// la copie reçoit son propre centre et ses propres paramètres
				mPoly.centreOrigine = centreOrigine.clone();
				mPoly.params = (ParamsPolygone) params.clone();
				if (ensPolygones != null) {
					for (int i = 0; i < ensPolygones.size(); i++) {
						mPoly.ensPolygones.add(
							i,
							((Polygone) ensPolygones.elementAt(i))
								.clone());
					}
				}
			} catch (CloneNotSupportedException x) {
				return new InternalError(Messages.getString("MetaPolygone.0")); //$NON-NLS-1$
			}
			return mPoly;
		}

		
		/**Décalage des coordonnées du polygone.
		 * @param Xmin
		 * @param Ymax
		 */
		public void decalerCoord(double Xmin, double Ymax) {
			// Decalage du centreOrigine du MetaPolygone
			centreOrigine[0] = centreOrigine[0] - Xmin;
			centreOrigine[1] = centreOrigine[1] - Ymax;
			// Polygone.decalerCoord changes the point arrays in place, so storing the same
			// reference back changes nothing. If Ymax is the largest y, every shifted y is at most
			// 0 and maps below haut on screen.
			for (int i = 0; i < ensPolygones.size(); i++) {
				Polygone poly = (Polygone) ensPolygones.get(i);
				poly.decalerCoord(Xmin, Ymax);
				ensPolygones.setElementAt(poly, i);
			}
		}

		
		/**Dessine le polygone.
		 * @param g
		 * @param type4
		 */
		public void drawMetaPolygone(Graphics g, boolean type4) {
			Color couleur;
			// Polygones
			for (int i = 0; i < ensPolygones.size(); i++) {
				Polygone poly = (Polygone) ensPolygones.elementAt(i);
				// A null shape (estNul) or type4 forces white, and a white colour skips the fill.
				// Only the gray outline is drawn in that case.
				if ((!params.estNul) && (!type4))
					couleur = params.couleur;
				else
					couleur = Color.white;
				if (!couleur.equals(Color.white)) {
					g.setColor(couleur);
					g.fillPolygon(poly);
				}
				g.setColor(Color.gray);
				g.drawPolygon(poly);
			}
		}

		/**Enregistre les coordonnées du polygone.
		 * @param tampon
		 */
		public void enregistrerMP(BufferedWriter tampon) throws IOException {
			// Text layout: a "MetaPolygone" line, then geocode, then nom. Each polygon follows as
			// a "Poly" line plus one "x;y" line per point. The block ends with a "Centroide" line
			// and "x;y". Any reader must expect this order.
			try {
				// entete
				tampon.write("MetaPolygone"); //$NON-NLS-1$
				tampon.newLine();
				tampon.write(geocode);
				tampon.newLine();
				tampon.write(nom);
				tampon.newLine();
				// Contenu
				for (int i = 0; i < ensPolygones.size(); i++) {
					tampon.write("Poly"); //$NON-NLS-1$
					tampon.newLine();
					Polygone p = (Polygone) ensPolygones.get(i);
					p.enregistrerPoly(tampon);
				}
				tampon.write("Centroide"); //$NON-NLS-1$
				tampon.newLine();
				tampon.write(
					String.valueOf(centreOrigine[0])
						+ ';'
						+ String.valueOf(centreOrigine[1]));
				tampon.newLine();
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}

		
		//Methodes Get et Set

		/**Renvoie les coordonnées géographiques du centroïde du polygone
		 * @return double[]
		 */
		public double[] getCentreOrigine() {
			return centreOrigine;
		}

		/**Renvoie la balise de localisation
		 * @return Point
		 */
		public Point getCentroide() {
			return centroide;
		}

		/**Renvoie le vecteur de polygones définissant une entité géographique
		 * @return Vector
		 */
		public Vector getEnsPolygones() {
			return ensPolygones;
		}

		public String getGeocode() {
			return geocode;
		}

		public String getNom() {
			return nom;
		}

		/**Renvoie les paramètres d'affichage
		 * @return ParamsPolygone
		 */
		public ParamsPolygone getParams() {
			return params;
		}

		/**Définit les coordonnées géographiques du centroïde du polygone.
		 * @param p Les coordonnées du centroïde
		 */
		public void setCentreOrigine(double[] p) {
			centreOrigine = p;
		}

		/**Définit la balise de localisation
		 * @param centroide
		 */
		public void setCentroide(Point centroide) {
			this.centroide = centroide;
		}

		/**Définit le vecteur de polygones définissant une entité géographique
		 * @param v
		 */
		public void setEnsPolygones(Vector v) {
			ensPolygones = v;
		}

		public void setGeocode(String g) {
			geocode = g;
		}

		public void setNom(String n) {
			nom = n;
		}

		/**Définit les paramètres d'affichage
		 * @param p
		 */
		public void setParams(ParamsPolygone p) {
			params = p;
		}

		/**Recherche du point situé le plus au nord, le plus au sud, le plus à l'est et le plus à l'ouest dans la forme
		 * @return double[] coordonnées des 4 points
		 */
		public double[] trouverExtremes() {
			// MetaPolygones = Un objet vide + Entre 0 et n Polygones
			// Trouve les extremes du MetaPolygone en partant des extremes
			// du premier Polygone et en regardant les extremes de tous les
			// Polygones suivants

			// sans polygone, des extremes neutres pour la recherche sur l'ensemble
			if (ensPolygones.isEmpty())
				return new double[] { Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY };
			// Premier polygone du MetaPolygone
			double[] extremes = ((Polygone) ensPolygones.get(0)).trouverExtremes();
			// nbPts is only updated here, so getNbPts reflects the last call to trouverExtremes
			// and stays 0 before the first call. The array order is xMin, yMax, xMax, yMin. For an
			// empty set, +/- infinity are returned so that any real value replaces them when sets
			// are combined.
			nbPts = ((Polygone) ensPolygones.get(0)).getNbPts();
			//Recherche des autres polygones du metapolygone
			for (int i = 1; i < ensPolygones.size(); i++) {
				double[] extremesCourant = ((Polygone) ensPolygones.get(i)).trouverExtremes();
				nbPts += ((Polygone) ensPolygones.get(i)).getNbPts();
				if (extremesCourant[0] < extremes[0]) { //x Min
					extremes[0] = extremesCourant[0];
				}
				if (extremesCourant[1] > extremes[1]) { //y Max
					extremes[1] = extremesCourant[1];
				}
				if (extremesCourant[2] > extremes[2]) { //x Max
					extremes[2] = extremesCourant[2];
				}
				if (extremesCourant[3] < extremes[3]) { //y Min
					extremes[3] = extremesCourant[3];
				}
			}
			return extremes;
		}

		/**Renvoie les limites du polygone dans la fenêtre
		 * @return double[] Les 4 limites du Rectangle (coordonnees en pixels)
		 */
		public double[] trouverLimites() {
			// MetaPolygones = Un objet vide + Entre 0 et n Polygones
			// Trouve les extremes du MetaPolygone en partant des extremes
			// du premier Polygone et en regardant les extremes de tous les
			// Polygones suivants
			// sans polygone, des extremes neutres pour la recherche sur l'ensemble
			if (ensPolygones.isEmpty())
				return new double[] { Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY };
			// Premier polygone du MetaPolygone
			double[] extremes = ((Polygone) ensPolygones.get(0)).trouverLimites();
			//Recherche des autres polygones du metapolygone
			for (int i = 1; i < ensPolygones.size(); i++) {
				// Same order as trouverExtremes, but in pixels from the last projection. In screen
				// coordinates index 1 (maxY) is the lower edge.
				double[] extremesCourant =
					((Polygone) ensPolygones.get(i)).trouverLimites();
				if (extremesCourant[0] < extremes[0]) { //x Min
					extremes[0] = extremesCourant[0];
				}
				if (extremesCourant[1] > extremes[1]) { //y Max
					extremes[1] = extremesCourant[1];
				}
				if (extremesCourant[2] > extremes[2]) { //x Max
					extremes[2] = extremesCourant[2];
				}
				if (extremesCourant[3] < extremes[3]) { //y Min
					extremes[3] = extremesCourant[3];
				}
			}
			return extremes;
		}

		/**Nombre de points constituant la forme globale constituée de tous les polygones élémentaires.
		 * @return int
		 */
		public int getNbPts() {
			// Not recomputed here. It holds the total found by the last trouverExtremes.
			return nbPts;
		}

	}
