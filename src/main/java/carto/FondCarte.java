package carto;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Polygon;

import donnees.champDonnees;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
 * Classe Ensembles de polygones = classe principale
 */
public class FondCarte implements Serializable {

	private static final long serialVersionUID = 1L;
	protected Carte carteEnCours;
	// Xmin, Ymax, Xmax, Ymin
	private double[] extremes;
	private double coefMEP = 1;
	private Vector colonnes;
	private Vector ensMetaPoly;
	private double hauteur;
	private double largeur;
	protected ParamsPolygone params;

	protected int[] posDec;
	private boolean pourMEP = false;
	protected int PrecedentChamp;
	private Vector tableau;
	private String uniteCoord;

	protected boolean[] vNul;
	private double Xmin; // Coordonnée X du point en haut à gauche
	private double Ymax; // Coordonnée Y du point en haut à gauche
	// sélection du polygone dans la liste des polygones
	private int pSel = -1;
	private int nbPts = 0;

	/**
	 * Constructeur vide
	 */
	public FondCarte() {
		ensMetaPoly = new Vector();
	}

	/**
	 * Constructeur prenant le nom du fichier en paramètre
	 */
	public FondCarte(String action, String fichier) {
		ensMetaPoly = new Vector();
		if (action.equals("importation")) {
			importerFondMIF(fichier);
			if (ensMetaPoly.isEmpty())
				throw new IllegalArgumentException(Messages.getString("FondCarte.40") + fichier); //$NON-NLS-1$
			carteEnCours = new Carte();
			// calculTailleCarte must come before decalerCoord: it sets the Xmin and Ymax that the
			// shift uses. The emptiness check above keeps trouverExtremes from reading element 0
			// of an empty vector.
			calculTailleCarte();
			decalerCoord();
		} else {
			ouvrirFond(fichier);
			if (ensMetaPoly.isEmpty())
				throw new IllegalArgumentException(Messages.getString("FondCarte.40") + fichier); //$NON-NLS-1$
			// Files read by ouvrirFond are not shifted; only imported MIF data goes through
			// decalerCoord.
			carteEnCours = new Carte();
			calculTailleCarte();
		}
	}

	/**
	 * afficher coordonnées des polygones
	 */
	public void afficherCoord() {
		System.out.println(Messages.getString("FondCarte.23")); //$NON-NLS-1$
		if (ensMetaPoly != null) {
			for (int i = 0; i < ensMetaPoly.size(); i++) {
				MetaPolygone mp = (MetaPolygone) ensMetaPoly.elementAt(i);
				mp.afficherCoord();
			}
		} else
			System.out.println(Messages.getString("FondCarte.24")); //$NON-NLS-1$
	}

	/**
	 * Ajout d'un polygone à l'ensemble
	 */
	public void ajouterMetaPoly(MetaPolygone m) {
		ensMetaPoly.addElement(m);
	}

	/**
	 * Vérifier l'appartenance d'un clic dans l'un des polygones
	 */
	public int appartenir(Point2D p) {
		// Returns the index of the first polygon containing the point, or -1. i is incremented
		// after the matching test, hence i - 1.
		int i = 0;
		boolean appartient = false;
		while (i < ensMetaPoly.size() && !appartient) {
			appartient = ((MetaPolygone) ensMetaPoly.get(i)).appartenir(p);
			i++;
		}
		if (!appartient) {
			return -1;
		}
		return i - 1;
	}

	/**
	 * Calculer les coordonnées à la taille de l'écran
	 */
	public void calculerCoord(int larg, int haut, double coeff) {
		for (int i = 0; i < ensMetaPoly.size(); i++)
			((MetaPolygone) ensMetaPoly.elementAt(i)).calculerCoord(larg, haut,
					coeff);
	}

	/**
	 * extremes holds Xmin, Ymax, Xmax, Ymin. For example 100, 500, 400, 200 gives largeur 300 and
	 * hauteur 300.
	 */
	public void calculTailleCarte() {
		extremes = trouverExtremes();
		largeur = extremes[2] - extremes[0];
		hauteur = extremes[1] - extremes[3];
	}

	/**
	 * Uses the Xmin and Ymax left by the last trouverExtremes call, so bounds must be computed
	 * first.
	 */
	public void decalerCoord() {
		MetaPolygone mPoly;
		for (int i = 0; i < ensMetaPoly.size(); i++) {
			mPoly = (MetaPolygone) ensMetaPoly.get(i);
			mPoly.decalerCoord(Xmin, Ymax);
			ensMetaPoly.setElementAt(mPoly, i);
		}
	}

	/**
	 * Définir les paramètres du polygone considéré comme la classe dans laquelle
	 * il se trouve
	 */
	public ParamsPolygone definitionParams(int index) {
		int i = 0;
		ParamsPolygone p = new ParamsPolygone();
		if (carteEnCours.getTypeAnalyse() != 2) {
			// extraction de la valeur correspondant à cet index
			double valeur = ((Double) carteEnCours.tm.getValueAt(index,
					carteEnCours.analysePlages.champNum)).doubleValue();
			// boucle sur toutes les classses
			for (i = 0; i < carteEnCours.analysePlages.nbreClasses; i++) {
				// pour les polygones qui ne sont pas dans la dernière classe
				if (i < carteEnCours.analysePlages.nbreClasses - 1) {
					// si la valeur est comprise entre les bornes de la classe
					// le polygone prend les paramètres de la classe
					if ((valeur >= ((ClasseDiscret) carteEnCours.analysePlages.classes
							.elementAt(i)).limiteInf)
							&& (valeur < ((ClasseDiscret) carteEnCours.analysePlages.classes
									.elementAt(i)).limiteSup)) {
						// The loop does not stop at a match; if bounds overlap, the last matching
						// class decides the colour.
						p.couleur = ((ClasseDiscret) carteEnCours.analysePlages.classes
								.elementAt(i)).couleur;
					}
					// pour les polygones de la dernière classe
				} else {
					// si la valeur est comprise entre les bornes de la classe
					// le polygone prend les paramètres de la classe
					if ((valeur >= ((ClasseDiscret) carteEnCours.analysePlages.classes
							.elementAt(i)).limiteInf)
							&& (valeur <= ((ClasseDiscret) carteEnCours.analysePlages.classes
									.elementAt(i)).limiteSup)) {
						p.couleur = ((ClasseDiscret) carteEnCours.analysePlages.classes
								.elementAt(i)).couleur;
					}
				}
			}
			// For a size map (type 2) no class applies and the default ParamsPolygone is returned.
			return p;
		}
		return p;
	}

	/**
	 * Dessiner les polygones à partir des données de la liste chainée
	 */
	public void drawFondCarte(Graphics g) {

		Graphics2D g2 = (Graphics2D) g;
		Stroke origineStroke = g2.getStroke();

		// Area cartograms are type 4; MetaPolygone.drawMetaPolygone receives the flag and the
		// symbol pass below overrides the fill colour with the class colour.
		boolean type4 = carteEnCours.getTypeAnalyse() == 4 ? true : false;

		if (ensMetaPoly != null)
			for (int i = 0; i < ensMetaPoly.size(); i++) {

				// pSel is -1 when nothing is selected. The wide stroke is used only for the
				// selected polygon, and the original stroke is put back for the next one.
				if (pSel == i) {
					g2.setStroke(new BasicStroke(5.0f, BasicStroke.CAP_BUTT,
							BasicStroke.JOIN_BEVEL));
				} else if (g2.getStroke() != origineStroke) {
					g2.setStroke(origineStroke);
				}
				((MetaPolygone) ensMetaPoly.elementAt(i))
						.drawMetaPolygone(g, type4);

			}

		if ((ensMetaPoly != null)
				&& (carteEnCours.getTypeAnalyse() != 1)
				&& (carteEnCours.getTypeAnalyse() != 0)) {
			for (int i = 0; i < ensMetaPoly.size(); i++) {

				int rayon;
				Color cSurface;
				Color cContour;
				// La boucle doit se faire dans l'ordre décroissant
				Point centre;
				// posDec lists polygon indexes by decreasing symbol value, so large symbols are
				// painted first and smaller ones stay visible on top. It must have been built by
				// setParams for the current field, with at least as many entries as ensMetaPoly.
				centre = ((MetaPolygone) ensMetaPoly.elementAt(posDec[i]))
						.getCentroide();

				if (!pourMEP) {
					// Symbol size on screen uses analyseSymb.cS; when preparing for output
					// (pourMEP) coefMEP replaces it.
					rayon = (int) (((MetaPolygone) ensMetaPoly
							.elementAt(posDec[i])).getParams().tailleSymbole * carteEnCours.analyseSymb.cS);
				} else {
					rayon = (int) (((MetaPolygone) ensMetaPoly
							.elementAt(posDec[i])).getParams().tailleSymbole * coefMEP);
				}

				// The int cast truncates, so any size below 1 pixel gives 0 and the symbol is
				// skipped.
				if (rayon == 0) {
					continue;
				}
				if (!((MetaPolygone) ensMetaPoly.elementAt(posDec[i]))
						.getParams().negatif) {

					if (!((MetaPolygone) ensMetaPoly.elementAt(posDec[i]))
							.getParams().estEvide) {
						cSurface = carteEnCours.analyseSymb.couleurSymbole;
						cContour = carteEnCours.analyseSymb.couleurContour;
					} else {
						cSurface = new Color(0, 0, 0, 1);
						cContour = carteEnCours.analyseSymb.couleurSymbole;
					}
				} else {
					if (!((MetaPolygone) ensMetaPoly.elementAt(posDec[i]))
							.getParams().estEvide) {
						cSurface = carteEnCours.analyseSymb.couleurSymboleNeg;
						cContour = carteEnCours.analyseSymb.couleurContourNeg;
					} else {
						cSurface = new Color(0, 0, 0, 1);
						cContour = carteEnCours.analyseSymb.couleurSymboleNeg;
					}
				}

				// Surcharge lors de l'affichage de la carte de type
				// area cartogram
				if (carteEnCours.getTypeAnalyse() == 4) {
					cSurface = ((MetaPolygone) ensMetaPoly.elementAt(posDec[i]))
							.getParams().couleur;
				}

				if (carteEnCours.analyseSymb.typeSymbole == 0) {

					if (!((MetaPolygone) ensMetaPoly.elementAt(posDec[i]))
							.getParams().estEvide) {

						// opacite must lie in 0..1 or the Color constructor throws; 0.5 gives
						// alpha 127.
						Color tColor = new Color(cSurface.getRed(),
								cSurface.getGreen(), cSurface.getBlue(),
								(int) (carteEnCours.analyseSymb.opacite * 255));
						g2.setPaint(tColor);
						// The square or circle is centred on the centroid; integer halving means a
						// size of 7 is offset by 3.
						g2.fillOval(centre.x - rayon / 2, centre.y - rayon / 2,
								rayon, rayon);
					}
					g2.setPaint(cContour);
					g2.drawOval(centre.x - rayon / 2, centre.y - rayon / 2,
							rayon, rayon);
				} else {
					if (!((MetaPolygone) ensMetaPoly.elementAt(posDec[i]))
							.getParams().estEvide) {

						Color tColor = new Color(cSurface.getRed(),
								cSurface.getGreen(), cSurface.getBlue(),
								(int) (carteEnCours.analyseSymb.opacite * 255));
						g2.setPaint(tColor);
						g2.fillRect(centre.x - rayon / 2, centre.y - rayon / 2,
								rayon, rayon);
					}
					g2.setPaint(cContour);
					g2.drawRect(centre.x - rayon / 2, centre.y - rayon / 2,
							rayon, rayon);
				}
			}
		}
	}

	/**
	 * Enregistrer les polygones et les coordonnées associées dans le fichier
	 * passé en paramètre
	 */
	public void enregistrerFond(String fichier) throws IOException {
		try (FileWriter sortie = new FileWriter(fichier)) {
			BufferedWriter tampon = new BufferedWriter(sortie);
			// The first line carries the coordinate unit after "#"; ouvrirFond reads it back from
			// there.
			tampon.write("#" + uniteCoord); //$NON-NLS-1$
			tampon.newLine();
			for (int i = 0; i < ensMetaPoly.size(); i++) {
				((MetaPolygone) ensMetaPoly.get(i)).enregistrerMP(tampon);
			}
			tampon.close();
			sortie.close();
		} catch (IOException e) {
			System.out.println(Messages.getString("FondCarte.25")); //$NON-NLS-1$
			// The message is printed, then the exception is passed on to the caller.
			throw e;
		}
	}

	/**
	 * Same search as appartenir, but returns the object itself, or null when no polygon contains
	 * the point.
	 */
	public MetaPolygone findPolygoneAt(Point2D pt) {
		for (int i = 0; i < ensMetaPoly.size(); i++) {

			if (((MetaPolygone) ensMetaPoly.elementAt(i)).appartenir(pt)) {
				return (MetaPolygone) ensMetaPoly.elementAt(i);
			}
		}
		return null;
	}

	public Carte getCarte() {
		return carteEnCours;
	}

	private ClasseDiscret getClasse(int index) {
		return ((ClasseDiscret) carteEnCours.analysePlages.classes
				.elementAt(index));
	}

	public double getCoefMEP() {
		return coefMEP;
	}

	/**
	 * Returns the vector itself; changes made by the caller affect this map.
	 */
	public Vector getEnsMetaPoly() {
		return ensMetaPoly;
	}

	public double getHauteur() {
		return hauteur;
	}

	public double getLargeur() {
		return largeur;
	}

	public Vector getTableau() {
		return tableau;
	}

	public String getUniteCoord() {
		return uniteCoord;
	}

	public void importerFondMIF(String fichier) {
		// fichiers fermés en fin de lecture, même après une erreur
		BufferedReader tamponMif = null;
		BufferedReader tamponMid = null;
		try {
			// déclaration des variables
			String fichierMif = fichier;
			// The MID path replaces the last four characters, for example "carte.mif" becomes
			// "carte.MID". A name shorter than four characters throws.
			String fichierMid = fichier.substring(0, fichier.length() - 4)
					+ ".MID"; //$NON-NLS-1$
			String ligneMif;
			String ligneMid = ""; //$NON-NLS-1$
			String debut = ""; //$NON-NLS-1$
			String delim;
			String delimiteur;
			int positionCar = 0;
			int positionCar2 = 0;
			int nbColonnes = 0;

			// Vector de vector qui sera utilisé pour remplir la table
			// attributaire
			Vector donnees = new Vector();

			// ouverture des fichiers et des buffers
			FileReader entreeMif = new FileReader(fichierMif);
			tamponMif = new BufferedReader(entreeMif);

			// vérifier que le fichier est bien du MIF "VERSION"
			debut = tamponMif.readLine().subSequence(0, 7).toString()
					.toUpperCase();
			if (debut.equals("VERSION")) { //$NON-NLS-1$
				ligneMif = tamponMif.readLine();
				delim = ligneMif.subSequence(0, 9).toString().toUpperCase();

				// lire et enregistrer le délimiteur
				while (!delim.equals("DELIMITER")) { //$NON-NLS-1$
					ligneMif = tamponMif.readLine();
					delim = ligneMif.subSequence(0, 9).toString().toUpperCase();
				}
				// The delimiter is the single character two places after the first space, that is
				// the one inside quotes in: Delimiter ",".
				positionCar = ligneMif.indexOf(" "); //$NON-NLS-1$
				delimiteur = ligneMif.substring(positionCar + 2,
						positionCar + 3);

				// lire le systeme de projection
				ligneMif = tamponMif.readLine();
				if (ligneMif.length() >= 8) {
					delim = ligneMif.subSequence(0, 8).toString().toUpperCase();
				} else {
					delim = ligneMif;
				}

				while (!delim.equals("COORDSYS")) { //$NON-NLS-1$
					ligneMif = tamponMif.readLine();
					if (ligneMif.length() >= 8) {
						delim = ligneMif.subSequence(0, 8).toString()
								.toUpperCase();
					} else {
						delim = ligneMif;
					}
				}

				// "km" doit être recherché avant "m", qu'il contient
				if (ligneMif.indexOf("km") != -1) { //$NON-NLS-1$
					uniteCoord = "km"; //$NON-NLS-1$
				} else if (ligneMif.indexOf("m") != -1) { //$NON-NLS-1$
					uniteCoord = "m"; //$NON-NLS-1$
				} else {
					uniteCoord = "inconnu"; //$NON-NLS-1$
				}

				// recherche des champs
				ligneMif = tamponMif.readLine();
				delim = ligneMif.subSequence(0, 7).toString().toUpperCase();
				while (!delim.equals("COLUMNS")) { //$NON-NLS-1$
					ligneMif = tamponMif.readLine();
					delim = ligneMif.subSequence(0, 7).toString().toUpperCase();
				}

				// The first two column declarations, code and name, become the geocode and nom of
				// each MetaPolygone and not table columns. If DATA comes first, nothing is
				// imported.
				ligneMif = tamponMif.readLine();
				// Si pas de champs, il y a directement "Data"
				if (ligneMif.equals("data") || ligneMif.equals("DATA")) { //$NON-NLS-1$ //$NON-NLS-2$
					System.out.println(Messages.getString("FondCarte.8")); //$NON-NLS-1$
					return;
				}
				ligneMif = tamponMif.readLine();
				// Si pas d'autres champs que le code, il y a directement "Data"
				if (ligneMif.equals("data") || ligneMif.equals("DATA")) { //$NON-NLS-1$ //$NON-NLS-2$
					System.out.println(Messages.getString("FondCarte.10")); //$NON-NLS-1$
					return;
				}

				// création des vectors regroupant les noms des colonnes
				// (les deux premiers champs, code et nom, sont ignorés)
				ligneMif = tamponMif.readLine();
				while (!(ligneMif.toUpperCase().equals("DATA"))) { //$NON-NLS-1$
					// s'il y a encore des lignes vides
					if (ligneMif.length() == 0) {
						break;
					}

					Vector champ = new Vector();
					ligneMif = ligneMif.trim();
					// A column line must contain a space; the name is the text before it.
					positionCar = ligneMif.indexOf(" "); //$NON-NLS-1$
					champ.add(ligneMif.substring(0, positionCar));
					donnees.add(champ);
					ligneMif = tamponMif.readLine();
				}

				// Ouvrir le MID
				FileReader entreeMid = new FileReader(fichierMid);
				tamponMid = new BufferedReader(entreeMid);
				ligneMid = tamponMid.readLine();
				// vérifier que le délimiteur est bien le même que dans le MIF
				if (ligneMid.indexOf(delimiteur) == -1) {
					System.out.println(Messages.getString("FondCarte.13")); //$NON-NLS-1$
					return;
				}

				// se mettre juste après la balise REGION
				while (ligneMif.length() < 6
						|| !ligneMif.substring(0, 6).toUpperCase()
								.equals("REGION")) { //$NON-NLS-1$
					ligneMif = tamponMif.readLine();
				}

				MetaPolygone mPoly;
				Polygone poly;
				int nbPoly;
				int nbPoints;
				double X;
				double Y;

				boolean centrePresent = false;
				// boucle tant qu'il y a des polygones à lire
				while (!(ligneMif == null) && !(ligneMif.equals(""))) { //$NON-NLS-1$

					// Lire le nombre de polygones contenus dans le MetaPolygone
					// (objet considéré)
					ligneMif = ligneMif.substring(6);
					ligneMif = ligneMif.trim();
					// .trim() enlève les espaces restant au début et à la fin
					// de la chaine
					nbPoly = Integer.valueOf(ligneMif).intValue();
					// On crée ensuite un nouveau MetaPolygone
					mPoly = new MetaPolygone();
					centrePresent = false;
					// on lit la ligne suivante, qui contient le nombre de
					// points du premier polygone
					ligneMif = tamponMif.readLine();

					// boucle sur les polygones
					for (int i = 0; i < nbPoly; i++) {
						poly = new Polygone();

						// On enlève les espaces parasites s'il y en a
						ligneMif = ligneMif.trim();

						// Nombre de points du premier polygone
						// (ou premier sous-polygone contenu dans le MetaPolygone)
						nbPoints = new Integer(ligneMif).intValue();

						// boucle sur les points
						for (int j = 0; j < nbPoints; j++) {
							ligneMif = tamponMif.readLine();

							// On enlève les espaces parasites s'il y en a
							ligneMif = ligneMif.trim();
							// Point lines are "x y". Y keeps the leading space, which Double
							// parsing accepts.
							positionCar = ligneMif.indexOf(" "); //$NON-NLS-1$

							// Extraction des coordonnées du point dans une
							// ligne.
							X = new Double(ligneMif.substring(0, positionCar))
									.doubleValue();
							// .subString va de positionCar inclus à
							// ligneMif.length() exclus
							Y = new Double(ligneMif.substring(positionCar))
									.doubleValue();

							double[] point = new double[2];
							point[0] = X;
							point[1] = Y;
							poly.ajouterPoint(point);
						}

						// on lit la ligne suivante
						ligneMif = tamponMif.readLine();

						// On ajoute le polygone à l'objet considéré
						mPoly.ajouterPolygone(poly);
					}
					// fin de la boucle sur les points et les polygones d'un
					// même objet

					// faire la même chose dans le fichier MID
					positionCar = ligneMid.indexOf(delimiteur); // récupérer le
																// code unique
					nbColonnes = donnees.size();

					// Skips the first and last character of the code field, so "75056",Paris gives
					// 75056.
					mPoly.setGeocode(ligneMid.substring(1, positionCar - 1));

					if (nbColonnes > 0) {
						positionCar2 = ligneMid.indexOf(delimiteur,
								positionCar + 1);
						mPoly.setNom(ligneMid.substring(positionCar + 1,
								positionCar2));
						positionCar = positionCar2;

						// The last column has no delimiter after it, so it is read to the end of
						// the line below.
						for (int i = 0; i < nbColonnes - 1; i++) {
							positionCar2 = ligneMid.indexOf(delimiteur,
									positionCar + 1);
							((Vector) donnees.get(i)).add(ligneMid.substring(
									positionCar + 1, positionCar2));
							positionCar = positionCar2;
						}

						((Vector) donnees.get(donnees.size() - 1))
								.add(ligneMid.substring(positionCar + 1));
					} else {
						// Sinon, c'est que l'on a pas de colonnes à remplir en
						// plus et l'on passe à la ligne suivante.
						mPoly.setNom(ligneMid.substring(positionCar + 1));
					}
					// The MID file must hold one line per region, in the same order as the MIF.
					ligneMid = tamponMid.readLine();

					// on cherche le centre jusqu'à la région suivante
					while ((ligneMif != null)
							&& !(ligneMif.startsWith("Region"))//$NON-NLS-1$
							&& !(ligneMif.startsWith("REGION"))//$NON-NLS-1$
							&& !(ligneMif.equals(""))) { //$NON-NLS-1$
						// on enlève les espaces avant la balise
						while (ligneMif.startsWith(" ")) { //$NON-NLS-1$
							ligneMif = ligneMif.substring(1);
						}
						// Every line left before the next region must have at least 6 characters
						// once leading spaces are removed. The value after "Center " runs up to
						// the last space.
						if ((ligneMif.substring(0, 6).toUpperCase()).equals("CENTER")) { //$NON-NLS-1$
							// Search continues until the next REGION, an empty line or the end of
							// file.
							centrePresent = true;
							positionCar = ligneMif.lastIndexOf(" "); //$NON-NLS-1$
							double centreY = new Double(ligneMif
									.substring(positionCar + 1)).doubleValue();
							double centreX = new Double(ligneMif.substring(7,
									positionCar)).doubleValue();
							double[] centroide = new double[2];
							centroide[0] = centreX;
							centroide[1] = centreY;
							mPoly.setCentreOrigine(centroide);
						}
						ligneMif = tamponMif.readLine();
					}

					// si aucun centre n'est présent, le centroide du polygone
					if (!centrePresent) {
						Polygone premPoly = (Polygone) mPoly.getEnsPolygones()
								.elementAt(0);
						mPoly.setCentreOrigine(premPoly.getCentroide());
					}

					// ajout du MetaPolygone à l'ensemble géré par le Fond
					// de carte
					ajouterMetaPoly(mPoly);
				}
				// fin de la boucle de création des polygones et remplissage des
				// colonnes

				// fermeture du fichier MIF
				tamponMif.close();
				// fermeture du fichier MID
				tamponMid.close();

			} else
				System.out.println(Messages.getString("FondCarte.3")); //$NON-NLS-1$
		} catch (FileNotFoundException e) {
			System.out.println(Messages.getString("FondCarte.20")); //$NON-NLS-1$
		} catch (EOFException e) {
			System.out.println(Messages.getString("FondCarte.21")); //$NON-NLS-1$
		} catch (IOException e) {
			System.out.println(Messages.getString("FondCarte.22")); //$NON-NLS-1$
		} finally {
			try {
				if (tamponMif != null)
					tamponMif.close();
				if (tamponMid != null)
					tamponMid.close();
			} catch (IOException e) {
			}
		}
	}

	public boolean isPourMEP() {
		return pourMEP;
	}

	/**
	 * Ouvrir les polygones et les coordonnées associées dans le fichier passé
	 * en paramètre
	 */
	public void ouvrirFond(String fichier) {
		// fichier fermé en fin de lecture, même après une erreur
		BufferedReader tampon = null;
		try {
			FileReader entree = new FileReader(fichier);
			tampon = new BufferedReader(entree);
			String ligne = tampon.readLine();
			String nom;
			String geocode;
			int positionSeparateur;
			MetaPolygone metaPoly;
			Polygone poly;
			double[] point;
			// The optional "#unit" header is written by enregistrerFond; without it uniteCoord
			// stays unchanged.
			if (ligne.startsWith("#")) { //$NON-NLS-1$
				uniteCoord = ligne.substring(1);
				ligne = tampon.readLine();
			}
			// The file must start with "MetaPolygone", followed by a geocode line and a name line,
			// then the polygons.
			if (ligne.equals("MetaPolygone")) { //$NON-NLS-1$
				while (ligne != null) {
					// création d'un MetaPolygone
					metaPoly = new MetaPolygone();
					// ajout du code unique
					ligne = tampon.readLine();
					geocode = ligne;

					metaPoly.setGeocode(geocode);
					// ajout du nom
					ligne = tampon.readLine();
					nom = ligne;
					metaPoly.setNom(nom);

					// les coordonnées sont de la forme x;y
					// lecture jusqu'à la fin
					while (ligne != null && !(ligne.equals("MetaPolygone"))//$NON-NLS-1$
							&& !(ligne.equals(""))) { //$NON-NLS-1$
						// création d'un Polygone
						poly = new Polygone();

						ligne = tampon.readLine();

						ligne = tampon.readLine();
						while (ligne != null && !(ligne.equals("Poly")) //$NON-NLS-1$
								&& !(ligne.equals("MetaPolygone")) //$NON-NLS-1$
								&& !(ligne.equals("")) && !(ligne.equals("Centroide"))) { //$NON-NLS-1$ //$NON-NLS-2$
							positionSeparateur = ligne.indexOf(";"); //$NON-NLS-1$
							point = new double[2];
							// la coordonnée en x est récupérée
							point[0] = new Double(ligne.substring(0,
									positionSeparateur)).doubleValue();
							// la coordonnée en y est récupérée
							point[1] = new Double(ligne
									.substring(positionSeparateur + 1))
									.doubleValue();
							poly.ajouterPoint(point);
							ligne = tampon.readLine();

						}
						// A "Centroide" line is followed by one "x;y" line holding the centre of
						// the MetaPolygone.
						if (ligne.equals("Centroide")) { //$NON-NLS-1$
							ligne = tampon.readLine();
							positionSeparateur = ligne.indexOf(";"); //$NON-NLS-1$
							point = new double[2];
							// la coordonnée en x est récupérée
							point[0] = new Double(ligne.substring(0,
									positionSeparateur)).doubleValue();
							// la coordonnée en y est récupérée
							point[1] = new Double(ligne
									.substring(positionSeparateur + 1))
									.doubleValue();
							metaPoly.setCentreOrigine(point);
							ligne = tampon.readLine();
						}
						// ajout de l'objet à la liste des polygones du
						// MetaPolygone
						metaPoly.ajouterPolygone(poly);
					}
					// fin de la boucle de création des Polygones
					// ajout du MetaPolygone à l'ensemble géré par le Fond
					// de carte
					ajouterMetaPoly(metaPoly);

				}
				// fin de la création des MetaPolygones
				// fermeture du fichier
				tampon.close();

			} else
				System.out.println(Messages.getString("FondCarte.36")); //$NON-NLS-1$
		} catch (FileNotFoundException e) {
			System.out.println(Messages.getString("FondCarte.37")); //$NON-NLS-1$
		} catch (EOFException e) {
			System.out.println(Messages.getString("FondCarte.38")); //$NON-NLS-1$
		} catch (IOException e) {
			System.out.println(Messages.getString("FondCarte.39")); //$NON-NLS-1$
		} finally {
			try {
				if (tampon != null)
					tampon.close();
			} catch (IOException e) {
			}
		}
	}

	public void setCarte(Carte c) {
		carteEnCours = c;
	}

	/**
	 * @param coefMEP
	 *            The coefMEP to set.
	 */
	public void setCoefMEP(double coefMEP) {
		this.coefMEP = coefMEP;
	}

	public void setEnsMetaPoly(Vector v) {
		ensMetaPoly = v;
	}

	/**
	 * définition des paramètres des polygones selon l'analyse en cours
	 */
	public void setParams() {
		int i = 0; // polygone en cours
		int j = 0;
		double valeur = 0; // valeur de la variable sélectionnée
		double maxi = 0;
		boolean estNul = false;
		int champNumP = 0; // variable à partir de laquelle sont calculées les classes
		int champNumS = 0; // variable à partir de laquelle sont calculées les symboles
		champNumS = carteEnCours.analyseSymb.getChampNum();
		champNumP = carteEnCours.analysePlages.getChampNum();

		// posDec is rebuilt only when the symbol field differs from the one used at the previous
		// call; otherwise the previous ordering is reused.
		if ((carteEnCours.getTypeAnalyse() != 0) // Types de carte autre que
													// sans donnée
				&& (carteEnCours.getTypeAnalyse() != 1)// ou choroplèthe
				// Si le nombre de champs du symbole est différent de -1
				// (notethématique selectionnée)
				&& (carteEnCours.analyseSymb.champNum != -1)
				&& (carteEnCours.analyseSymb.champNum != PrecedentChamp)) {
			setPosDec();
		}
		for (i = 0; i < ensMetaPoly.size(); i++) {

			// Initialisation des contours des polygones lorsque la méthode
			// correspond à une carte sans donnée (métrique, etc.)
			if (carteEnCours.getTypeAnalyse() == 0) { // sans donnée
				((MetaPolygone) ensMetaPoly.elementAt(i)).getParams().couleur = Color.white;
			}

			// Récupérer la valeur du polygone, si elle existe
			if (champNumP != -1) {
				// tableau is flat, one row per polygon in ensMetaPoly order: with 5 columns,
				// polygon 3 field 2 is element 3*5+2 = 17.
				estNul = tableau.elementAt(i * (colonnes.size())
						+ champNumP) == null;
				((MetaPolygone) ensMetaPoly.get(i)).getParams().estNul = estNul;

				if (!estNul) {
					switch (((champDonnees) colonnes.get(champNumP)).typeI) {
						case 0 :
							valeur = ((Integer) tableau.elementAt(i
									* (colonnes.size()) + champNumP))
									.intValue();
							break;

						case 2 :
							valeur = ((Double) tableau.elementAt(i
									* (colonnes.size()) + champNumP))
									.doubleValue();
							break;
					}
				}
			}

			// Affecter la couleur du bon intervalle au polygone
			if ((carteEnCours.getTypeAnalyse() != 0) // Types de carte autre que
														// sans donnée
					&& (carteEnCours.getTypeAnalyse() != 2)) { // ou size map
				for (j = 0; j < carteEnCours.analysePlages.nbreClasses; j++) {
					if (j != carteEnCours.analysePlages.nbreClasses - 1) {
						maxi = getClasse(j).limiteSup;
					} else {
						// Adding 1 makes the last class include its upper bound. With limiteSup
						// 100, a value of exactly 100 gets the last class instead of no class.
						maxi = getClasse(j).limiteSup + 1;
					}
					// An empty value always gets white and no class number, whatever the class
					// bounds.
					if (estNul) {
						((MetaPolygone) ensMetaPoly.elementAt(i)).getParams().couleur = Color.white;
						break;
					}

					// Classes are tested in order and the first match wins. A value outside every
					// class keeps its previous colour and numClasse.
					if ((valeur >= getClasse(j).limiteInf && valeur < maxi)) {
						MetaPolygone MP = (MetaPolygone) ensMetaPoly
								.elementAt(i);
						MP.getParams().numClasse = j;
						MP.getParams().couleur = getClasse(j).couleur;
						break;
					}
				}
			}
			// AFFECTATION DE LA TAILLE DES SYMBOLES -----
			// Si le type de carte correspond à une carte gérrée par l'analyse des
			// symboles
			if (!(carteEnCours.getTypeAnalyse() == 0) && // type sans donnée
					!(carteEnCours.getTypeAnalyse() == 1)) { // type
																// choroplèthe

				double coefSymb = 0;
				double surface = 0;
				double coefType = 0;
				MetaPolygone mPoly = ((MetaPolygone) ensMetaPoly.elementAt(i));
				// Téléchargement des données pour les renvoyer dans les paramètres du
				// Polygone
				// Initialisation des contours des polygones pour le size map
				// (remplissage généré d'ailleurs par dessus)
				if (carteEnCours.getTypeAnalyse() == 2) { // size map
					mPoly.getParams().couleur = Color.white;
				}

				// Récupération du coefficient du type de carte
				switch (carteEnCours.analyseSymb.typeSymbole) {
					case 0 :// rond
						coefType = 1.0;
						break;
					case 1 :// carré
						coefType = 1.0;
						break;
				}
				// Récupération de la valeur
				if (tableau.elementAt(i * (colonnes.size()) + champNumS) != null) {

					switch (((champDonnees) colonnes.get(champNumS)).typeI) {
						case 0 :
							valeur = ((Integer) tableau.elementAt(i
									* (colonnes.size()) + champNumS))
									.intValue();
							break;

						case 2 :
							valeur = ((Double) tableau.elementAt(i
									* (colonnes.size()) + champNumS))
									.doubleValue();
							break;
					}
				} else {
					// Si il n'y a pas de données, la valeur est mise à 0
					valeur = 0.0;
				}

				// Affectation des paramètres géométriques selon la méthode de
				// proportionnalité choisie
				// Si la valeur est plus grande que la valeur seuil le paramètre
				// évide
				// passe à vrai
				if (valeur > carteEnCours.analyseSymb.valVide) {
					mPoly.getParams().estEvide = true;
				} else {
					mPoly.getParams().estEvide = false;
				}

				switch (carteEnCours.analyseSymb.typeProportion) {
					// Rayons proportionnels
					case 0 : {
						// Surface is proportional to the value. With surfRef 400 and
						// valeurReference 100 the coefficient is 4, so a value of 25 gives surface
						// 100 and size 10.
						coefSymb = Math.abs(carteEnCours.analyseSymb.surfRef
								/ carteEnCours.analyseSymb.valeurReference);
						surface = Math.abs(valeur) * coefSymb; // => coeffSymb est
																// tjrs pos
						mPoly.getParams().negatif = valeur < 0 ? true
								: false;
						mPoly.getParams().tailleSymbole = Math
								.sqrt(surface / coefType); // attention les carrés
															// ne font pas 1
					}
						break;

					// Racines carrées
					case 1 : {
						// Surface grows as the facteurRacine-th root of the value. With factor 2,
						// surfRef 400 and reference 100 the coefficient is 400/10 = 40, so 25
						// gives 5*40 = 200 and size about 14.1.
						coefSymb = Math.abs(carteEnCours.analyseSymb.surfRef
								/ Math.pow(
										carteEnCours.analyseSymb.valeurReference,
										1.0
												/ carteEnCours.analyseSymb.facteurRacine));
						surface = Math
								.pow(
										Math.abs(valeur),
										1.0
												/ carteEnCours.analyseSymb.facteurRacine)
								* coefSymb;
						mPoly.getParams().negatif = valeur < 0 ? true
								: false;
						mPoly.getParams().tailleSymbole = Math
								.sqrt(surface / coefType); // attention les carrés
															// ne font pas 1
					}
						break;

					// Logarithmes
					case 2 : {
						// Surface grows as |ln|value||. With surfRef 400 and reference 100 (ln
						// 4.605), a value of 10 (ln 2.303) gives surface 200 and size about 14.1.
						// A reference of 1 or -1 makes the divisor zero.
						coefSymb = Math.abs(carteEnCours.analyseSymb.surfRef
								/ Math.log(Math
										.abs(carteEnCours.analyseSymb.valeurReference)));
						// Math.abs makes values between -1 and 1 grow again as they approach zero,
						// because their logarithm is negative.
						surface = Math.abs(Math.log(Math.abs(valeur)))
								* coefSymb;
						// une valeur nulle n'a pas de symbole (log(0) est infini)
						if (valeur == 0)
							surface = 0;
						mPoly.getParams().negatif = valeur < 0 ? true
								: false;
						mPoly.getParams().tailleSymbole = Math
								.sqrt(surface / coefType); // attention les carrés
															// ne font pas 1	
					}
						break;
				}

			} // Fin de l'affectation de la taille des symboles
		}
		// la valeur de champNum
		PrecedentChamp = champNumS;
	}

	/**
	 * permet de déterminer l'ordre de dessin des symboles (carto prop) tableau
	 * d'index des polygones triés selon la valeur du symbole de manière
	 * décroissante
	 */
	private void setPosDec() {

		int i = 0;
		// Number of rows = number of values per field. For example 40 cells over 5 columns gives 8
		// polygons.
		int ni = tableau.size() / colonnes.size(); // récupère le nombre de valeurs
		posDec = new int[ni]; // détermine la dimension de la liste
		vNul = new boolean[ni];
		double[] r = new double[ni]; // valeurs
		int position;

		// Création des tableaux à trier
		// boucle sur les polygones
		for (i = 0; i < ni; i++) {
			// le tableau -tableau- contient toutes les valeurs alphanumériques
			// y compris les noms et numéros -> ici seules les valeurs du champ
			// sélectionné sont isolées
			// i*(colonnes.size()) -> valeur du polygone en cours
			position = i * (colonnes.size()) + carteEnCours.analyseSymb.champNum;

			if (tableau.elementAt(position) == null) {
				// Double.MIN_VALUE is the smallest positive double, not the most negative. Empty
				// values therefore sort after every positive value and before zero and negative
				// ones.
				r[i] = Double.MIN_VALUE;
				vNul[i] = true;
			} else {
				vNul[i] = false;
				switch (((champDonnees) colonnes
						.get(carteEnCours.analyseSymb.champNum)).typeI) {
					case 0 :
						r[i] = ((Integer) tableau.elementAt(position))
								.doubleValue();
						break;

					case 2 :
						r[i] = ((Double) tableau.elementAt(position))
								.doubleValue();
						break;
				}

			}
		}
		// tri
		triInsertion(r);
	}

	public void setPourMEP(boolean pourMEP) {
		this.pourMEP = pourMEP;
	}

	public void setTableauCols(Vector t, Vector c) {
		tableau = t;
		colonnes = c;
	}

	public void setUniteCoord(String uniteCoord) {
		this.uniteCoord = uniteCoord;
	}

	/**
	 * Le tri bulle énumère les éléments de la liste en les comparants avec ceux
	 * qui le suivent. Si une paire est hors d'ordre, leurs valeurs sont
	 * échangées. Le tri est terminé quand aucun échange n'est effectué.
	 */
	private void triBulle(double[] valeurs) {
		// géré dans posDec (le tri ne se fait que sur les index des polygones)
		// les mouvements redondants sont éliminés dans le dessin du fond
		// echange à 0 => pas d'échange

		boolean permut = true;
		double tempVal = 0;
		int tempNdx = 0;
		int i = 0;
		for (i = 0; i < valeurs.length; i++) {
			posDec[i] = i;
		}

		while (permut == true) {
			permut = false;

			// Sorts in decreasing order and moves posDec along with the values. Each value pushed
			// down is stored as its absolute value.
			for (i = 0; i < valeurs.length - 1; i++) {
				if (valeurs[i] < valeurs[i + 1]) {
					// échanger les 2 variables

					tempVal = valeurs[i];
					valeurs[i] = valeurs[i + 1];
					// la surface a des valeurs positives
					valeurs[i + 1] = Math.abs(tempVal);
					tempNdx = posDec[i];
					posDec[i] = posDec[i + 1];
					posDec[i + 1] = tempNdx;
					permut = true;
				}
			}
		}
	}

	/**
	 * Cette méthode consiste chaque élément à la position adéquate parmi les
	 * éléments triés jusqu'à ce qu'il ne reste plus d'éléments à trier.
	 * Initialement, le premier élément revient à être trié alors que dans les
	 * passages suivants, les éléments sont triés un à un par leur insertion sur
	 * une sous-liste triée.
	 */
	private void triInsertion(double[] a) {
		int l = a.length;
		int i = 0;
		int j = 0;
		for (i = 0; i < l; i++) {
			posDec[i] = i;
		}
		for (i = 1; i < l; i++) {

			double temp = a[i];
			int tx = posDec[i];
			// The strict comparison keeps equal values in their original order, and the order is
			// decreasing. posDec[k] ends up as the row of the k-th largest value.
			for (j = i; j > 0 && a[j - 1] < temp; j--) {
				a[j] = a[j - 1];
				posDec[j] = posDec[j - 1];
			}
			a[j] = temp;
			posDec[j] = tx;
		}
	}

	/**
	 * 
	 * Le shell sort améliore le tri par insertion en comparant les éléments
	 * séparés par un certain nombre h d'emplacements et en procédant à leur
	 * échange s'ils ne sont pas ranges. Des valeurs de h comprises entre 1 et N
	 * sont utilisées ; la complexité est meilleure qu'en O(N2). (donc) L'ordre
	 * de complexité en moyenne serait approximativement en N3/2 avec une seule
	 * boucle.
	 */
	private void triShell(double[] valeurs) {
		int d;
		int n;
		d = 1;
		n = valeurs.length;
		// réarranger des valeurs du tableau où la position est espacée de 3

		while (9 * d < n) // déterminer la séquence d'espaces (sorte de pas)
			d = 3 * d + 1;

		while (d > 0) {
			// tri à chaque espace (pas) (parcours du tableau)
			for (int i = d; i < n; i++) {
				// pour chaque i (position dans le tableau de la valeur en cours)
				double temp = valeurs[i];

				int j;
				for (j = i; j >= d && valeurs[j - d] > temp; j -= d) {
					// valeurs[j] reçoit la valeur de la position i-d
					valeurs[j] = valeurs[j - d];
					// la position i-d au fur et à mesure de l'avancement de
					// la position en cours de d correspond "logiquement" à
					// la valeur précédemment pour la prochaine comparaison
				}
				// la valeur est déplacée vers le "haut" du tableau tant que celle
				// d'avant est plus grande
				valeurs[j] = temp;
			}
			// le pas est réduit
			d = d / 3;
		}
	}

	/**
	 * Needs at least one MetaPolygone, since element 0 seeds the bounds. As side effects it stores
	 * Xmin and Ymax for decalerCoord and recounts nbPts over all MetaPolygones.
	 */
	public double[] trouverExtremes() {
		double extremesFond[] = ((MetaPolygone) ensMetaPoly.get(0))
				.trouverExtremes();
		nbPts = ((MetaPolygone) ensMetaPoly.get(0)).getNbPts();
		double[] extremesCourant;

		for (int i = 1; i < ensMetaPoly.size(); i++) {
			extremesCourant = ((MetaPolygone) ensMetaPoly.get(i))
					.trouverExtremes();
			nbPts += ((MetaPolygone) ensMetaPoly.get(i)).getNbPts();

			// Index 0 and 3 keep the smallest values, 1 and 2 the largest, matching the Xmin,
			// Ymax, Xmax, Ymin layout.
			if (extremesCourant[0] < extremesFond[0]) {
				extremesFond[0] = extremesCourant[0];
			}
			if (extremesCourant[1] > extremesFond[1]) {
				extremesFond[1] = extremesCourant[1];
			}
			if (extremesCourant[2] > extremesFond[2]) {
				extremesFond[2] = extremesCourant[2];
			}
			if (extremesCourant[3] < extremesFond[3]) {
				extremesFond[3] = extremesCourant[3];
			}
		}

		Xmin = extremesFond[0];
		Ymax = extremesFond[1];

		return extremesFond;
	}

	/**
	 * Same merge as trouverExtremes, over MetaPolygone.trouverLimites. It leaves Xmin, Ymax and
	 * nbPts unchanged and needs at least one MetaPolygone.
	 */
	public double[] trouverLimites() {
		double extremesFond[] = ((MetaPolygone) ensMetaPoly.get(0))
				.trouverLimites();
		double[] extremesCourant;

		for (int i = 1; i < ensMetaPoly.size(); i++) {
			extremesCourant = ((MetaPolygone) ensMetaPoly.get(i))
					.trouverLimites();

			if (extremesCourant[0] < extremesFond[0]) {
				extremesFond[0] = extremesCourant[0];
			}
			if (extremesCourant[1] > extremesFond[1]) {
				extremesFond[1] = extremesCourant[1];
			}
			if (extremesCourant[2] > extremesFond[2]) {
				extremesFond[2] = extremesCourant[2];
			}
			if (extremesCourant[3] < extremesFond[3]) {
				extremesFond[3] = extremesCourant[3];
			}
		}

		return extremesFond;
	}

	public double getXmin() {
		return Xmin;
	}

	public void setXmin(double xmin) {
		Xmin = xmin;
	}

	public double getYmax() {
		return Ymax;
	}

	public void setYmax(double ymax) {
		Ymax = ymax;
	}

	public int getPSel() {
		return pSel;
	}

	public void setPSel(int sel) {
		pSel = sel;
	}

	public int getNbpts() {
		return nbPts;
	}

	public double[] getExtremes() {
		return extremes;
	}

	public void testJTS() {

		// Needs at least two MetaPolygones, and uses only the first ring of each.
		MetaPolygone mp0 = (MetaPolygone) ensMetaPoly.get(0);
		Polygone p0 = (Polygone) mp0.getEnsPolygones().get(0);
		
		MetaPolygone mp1 = (MetaPolygone) ensMetaPoly.get(1);
		Polygone p1 = (Polygone) mp1.getEnsPolygones().get(0);

		Integer nbPts0 = p0.getNbPts();
		Coordinate[] coordonnees0 = new Coordinate[nbPts0];

		for (int i = 0; i < nbPts0; i++) {
			coordonnees0[i] = new Coordinate(p0.xpoints[i], p0.ypoints[i]);
		}

		Geometry g0 = new GeometryFactory().createLineString(coordonnees0);
		System.out.println("Geometry 0 : " + g0);

		Integer nbPts1 = p1.getNbPts();
		Coordinate[] coordonnees1 = new Coordinate[nbPts1];

		for (int i = 0; i < nbPts1; i++) {
			coordonnees1[i] = new Coordinate(p1.xpoints[i], p1.ypoints[i]);
		}

		Geometry g1 = new GeometryFactory().createLineString(coordonnees1);
		System.out.println("Geometry 1 : " + g1);

		// Buffer of distance 20 around the second line, with 16 segments per quarter circle.
		Geometry g3 = g1.buffer(20, 16);
		System.out.println("Geometry 3 : " + g3);
		
		Polygone p3 = new Polygone();
		// The cast assumes the buffer is a single Polygon. getCoordinates covers all rings, and
		// coordinates are truncated to int.
		Polygon pg3 = (Polygon) g3;
		pg3.getExteriorRing();
		Coordinate[] co = pg3.getCoordinates();
		for (int i = 0; i<g3.getNumPoints(); i++){
			p3.addPoint((int)co[i].x, (int)co[i].y);
		}
		MetaPolygone mp3 = new MetaPolygone();
		mp3.ajouterPolygone(p3);
		ensMetaPoly.add(mp3);
		
		// setParams reads a tableau row for every entry, including the MetaPolygone just added.
		setParams();
		
	}
}
