package carto;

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
 *
 * Classe permettant la gestion du fond d'une carte thématique
 */
public class FondCarte implements Serializable {

    /**
     * Numéro de série
     */
    private static final long serialVersionUID = 1L;

    /**
     * Carte à laquelle est associé le fond
     */
    protected Carte carteEnCours;

    private double[] extremes;
    /**
     * Coefficient de mise en proportion des symboles
     */
    private double coefMEP = 1;
    /**
     * Vecteur des colonnes de type champDonnees liées au tableau
     */
    private Vector colonnes;

    /**
     * Vecteur des Méta-polygones constituant le fond de carte
     */
    private Vector ensMetaPoly;

    /**
     * Encombrement (hauteur) de la carte
     */
    private double hauteur;

    /**
     * Encombrement (largeur) de la carte
     */
    private double largeur;

    /**
     * Paramètres d'un polygone en cours
     */
    protected ParamsPolygone params;

    /**
     * Liste des index des objets de la carte, triés par ordre décroissant de
     * leur valeur courante. Utilisée uniquement pour la représentation des
     * symboles proportionnels
     */
    protected int[] posDec;

    /**
     * Proportion (pour l'exportation)
     */
    private boolean pourMEP = false;

    /**
     * Index du champ précédemment utilisé en analyse symbole
     */
    protected int PrecedentChamp;

    /**
     * Vecteur des valeurs contenues dans le tableau de données associé au fond
     * de carte
     */
    private Vector tableau;
    /**
     * Unité de mesure des coordonnées : m, km
     */
    private String uniteCoord;

    /**
     * Tableau de valeurs nulles
     */
    protected boolean[] vNul;

    private double Xmin;

    private double Ymax;

    private int pSel = -1;
    
    private int nbPts = 0;

    /**
     * Construction par défaut
     */
    public FondCarte() {
        super();
        ensMetaPoly = new Vector<MetaPolygone>();
    }

    /**
     * Crée un FondCarte par lecture d'un fond dans un fichier (.map) ou par
     * importation d'un fond depuis un fichier MIF (.mif)
     *
     * @param action
     *            importation ou ouverture
     * @param fichier
     *            fichier d'ouverture ou d'importation du fond
     */
    public FondCarte(String action, String fichier) {
        super();
        ensMetaPoly = new Vector<MetaPolygone>();
        if (action.equals("importation")) { //$NON-NLS-1$
            importerFondMIF(fichier);
            carteEnCours = new Carte();
            calculTailleCarte();
            decalerCoord();
        }
        else {
            ouvrirFond(fichier);
            carteEnCours = new Carte();
            calculTailleCarte();
        }
    }

    /**
     * Affiche à l'écran les coordonnée du fond de carte. Utilisé pour le debug
     */
    public void afficherCoord() {
        // Controle
        System.out.println(Messages.getString("FondCarte.23")); //$NON-NLS-1$
        if (ensMetaPoly != null) {
            for (int i = 0; i < ensMetaPoly.size(); i++) {
                MetaPolygone mp = (MetaPolygone) ensMetaPoly.elementAt(i);
                mp.afficherCoord();
            }
        }
        else {
            System.out.println(Messages.getString("FondCarte.24")); //$NON-NLS-1$
        }
    }

    /**
     * Ajoute une nouveau méta-polygone au fond de carte
     *
     * @param m
     *            méta-polygone ajouté
     *
     */
    public void ajouterMetaPoly(MetaPolygone m) {
        ensMetaPoly.addElement(m);
    }

    /**
     * Teste l'appartenance d'un point à un polygone appartenant au fond de
     * carte
     *
     * @param p
     *            point à tester
     * @return index du méta-polygone contenant le point, -1 sinon
     */
    public int appartenir(Point2D p) {
        int i = 0;
        boolean appartient = false;
        while (i < ensMetaPoly.size() && appartient != true) {
            appartient = ((MetaPolygone) ensMetaPoly.get(i)).appartenir(p);
            i++;
        }
        if (appartient == false) {
            return -1;
        }
        return i - 1;
    }

    /**
     * Réalise le calcul des coordonnées de représentation des polygones
     *
     * @param larg
     *            Largeur disponible (px) pour le dessin de la carte
     * @param haut
     *            Hauteur disponible pour le dessin de la carte
     * @param coeff
     *            Coefficient de zoom
     */
    public void calculerCoord(int larg, int haut, double coeff) {
        for (int i = 0; i < ensMetaPoly.size(); i++) {
            ((MetaPolygone) ensMetaPoly.elementAt(i)).calculerCoord(larg, haut,
                    coeff);
        }
    }

    /**
     * Calcule les dimensions (largeur et hauteur) de la carte (dans l'unité
     * définie par MapInfo) à l'aide des coordonnées du polygone extrême
     */
    public void calculTailleCarte() {
        extremes = new double[4];
        extremes = trouverExtremes();
        largeur = extremes[2] - extremes[0];
        hauteur = extremes[1] - extremes[3];
    }

    /**
     * Décale les coordonnées du fond de carte de manière à avoir un coin
     * supérieur gauche en 0,0
     */
    public void decalerCoord() {
        for (int i = 0; i < ensMetaPoly.size(); i++) {
            MetaPolygone mPoly = (MetaPolygone) ensMetaPoly.get(i);
            mPoly.decalerCoord(Xmin, Ymax);
            ensMetaPoly.setElementAt(mPoly, i);
        }
    }

    /**
     * Définit les paramètres de tracé de la carte
     *
     * @param index
     *            Index de l'individu pour lequel on veut obtenir les paramètres
     * @return les paramètres sous forme d'un objet ParamsPolygone
     */
    public ParamsPolygone definitionParams(int index) {
        int i = 0;
        double valeur;
        ParamsPolygone p = new ParamsPolygone();
        if (carteEnCours.getTypeAnalyse() != 2) {
            valeur = ((Double) carteEnCours.tm.getValueAt(index,
                                                     carteEnCours.analysePlages.champNum)).doubleValue();

            for (i = 0; i < carteEnCours.analysePlages.nbreClasses; i++) {
                if (i < carteEnCours.analysePlages.nbreClasses - 1) {
                    if (valeur > ((ClasseDiscret) carteEnCours.analysePlages.classes.elementAt(i)).limiteInf
                        && valeur < ((ClasseDiscret) carteEnCours.analysePlages.classes.elementAt(i)).limiteSup) {
                        p.couleur = ((ClasseDiscret) carteEnCours.analysePlages.classes.elementAt(i)).couleur;
                    }
                }
                else {
                    if (valeur > ((ClasseDiscret) carteEnCours.analysePlages.classes.elementAt(i)).limiteInf
                        && valeur <= ((ClasseDiscret) carteEnCours.analysePlages.classes.elementAt(i)).limiteSup) {
                        p.couleur = ((ClasseDiscret) carteEnCours.analysePlages.classes.elementAt(i)).couleur;
                    }
                }
            }
            return p;
        }
        else { // cas d'analyse symbole, les données sont dans la classe
               // ParamsPolygone
            return p;
        }
    }

    /**
     * Dessine le fond de carte à l'écran
     *
     * @param g
     *            Contexte graphique
     */
    public void drawFondCarte(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Color cSurface = Color.black;
        Color cContour;
        Stroke origineStroke = g2.getStroke();
        boolean type4 = carteEnCours.getTypeAnalyse() == 4;

        if (ensMetaPoly != null) {
            for (int i = 0; i < ensMetaPoly.size(); i++) {
                if (pSel == i) {
                    g2.setStroke((new BasicStroke(5, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL)));
                } else if (g2.getStroke() != origineStroke) {
                    g2.setStroke(origineStroke);
                }
                ((MetaPolygone) ensMetaPoly.elementAt(i)).drawMetaPolygone(g,type4);
            }

            if (ensMetaPoly != null
                && carteEnCours.getTypeAnalyse() != 1
                && carteEnCours.getTypeAnalyse() != 0) { // Symboles
                // proportionnels
                int rayon = 0; // Taille du rayon du symbole (proportionnel à la
                               // valeur de la donnée)
                float largeur = 3; // Epaisseur de trâit... debug

                Point centre;
                Color tColor;
                for (int i = 0; i < ensMetaPoly.size(); i++) {
                    centre = ((MetaPolygone) ensMetaPoly.elementAt(posDec[i])).getCentroide();
                    if (!pourMEP) {
                        rayon = (int) (((MetaPolygone) ensMetaPoly.elementAt(posDec[i])).getParams().tailleSymbole* carteEnCours.analyseSymb.cS);
                    }
                    else {
                        rayon = (int) (((MetaPolygone) ensMetaPoly.elementAt(posDec[i])).getParams().tailleSymbole* coefMEP);
                    }
                    if (rayon != 0) { // Dans le cas où il n'y a pas de donnée,
                        // on ne trace pas de cercle
                        if (!((MetaPolygone) ensMetaPoly.elementAt(posDec[i])).getParams().negatif) {
                            if (!((MetaPolygone) ensMetaPoly.elementAt(posDec[i])).getParams().estEvide) {
                                cSurface = carteEnCours.analyseSymb.couleurSymbole;
                                cContour = carteEnCours.analyseSymb.couleurContour;
                            }
                            else {
                                cSurface = new Color(0, 0, 0, 1);
                                cContour = carteEnCours.analyseSymb.couleurSymbole;
                            }
                        }
                        else {
                            if (!((MetaPolygone) ensMetaPoly.elementAt(posDec[i])).getParams().estEvide) {
                                cSurface = carteEnCours.analyseSymb.couleurSymboleNeg;
                                cContour = carteEnCours.analyseSymb.couleurContourNeg;
                            }
                            else {
                                cSurface = new Color(0, 0, 0, 1);
                                cContour = carteEnCours.analyseSymb.couleurSymboleNeg;
                            }
                        }
                        if (carteEnCours.getTypeAnalyse() == 4)
                            cSurface = ((MetaPolygone) ensMetaPoly.elementAt(posDec[i])).getParams().couleur;
                        if (carteEnCours.analyseSymb.typeSymbole == 0) { // Cercle
                            if (!((MetaPolygone) ensMetaPoly.elementAt(posDec[i])).getParams().estEvide) {
                                tColor = new Color(cSurface.getRed(),cSurface.getGreen(),cSurface.getBlue(),
                                                    (int) (carteEnCours.analyseSymb.opacite * 255));
                                largeur = (float) 1.2;
                                g2.setPaint(tColor);
                                g2.fillOval((centre.x - (rayon / 2)),(centre.y - (rayon / 2)),rayon, rayon);
                            }
                            g2.setPaint(cContour);
                            g2.drawOval((centre.x - (rayon / 2)),(centre.y - (rayon / 2)),rayon, rayon);
                        }
                        else { // Carré
                            if (!((MetaPolygone) ensMetaPoly.elementAt(posDec[i])).getParams().estEvide) {
                                tColor = new Color(cSurface.getRed(),cSurface.getGreen(),cSurface.getBlue(),
                                                    (int) (carteEnCours.analyseSymb.opacite * 255));
                                largeur = (float) 1.2;
                                g2.setPaint(tColor);
                                g2.fillRect((centre.x - (rayon / 2)),(centre.y - (rayon / 2)),rayon, rayon);
                            }
                            g2.setPaint(cContour);
                            g2.drawRect((centre.x - (rayon / 2)),(centre.y - (rayon / 2)),rayon, rayon);
                        }
                    }
                }
            }
        }
    }

    /**
     * Ecrit le fond de carte dans un fichier
     *
     * @param fichier
     *            Nom du fichier dans lequel est écrit le fond de carte
     */
    public void enregistrerFond(String fichier) {
        try {
            FileWriter sortie = new FileWriter(fichier);
            BufferedWriter tampon = new BufferedWriter(sortie);
            tampon.write("#" + uniteCoord); //$NON-NLS-1$
            tampon.newLine();
            for (int i = 0; i < ensMetaPoly.size(); i++) {
                ((MetaPolygone) ensMetaPoly.get(i)).enregistrerMP(tampon);
            }
            tampon.close();
            sortie.close();
        }
        catch (IOException e) {
            System.out.println(Messages.getString("FondCarte.25")); //$NON-NLS-1$
        }
    }

    /**
     * Donne le polygone auquel appartient le point p
     *
     * @param pt
     *            point recherché
     * @return Méta-polygone correspondant au point recherché
     */
    public MetaPolygone findPolygoneAt(Point2D pt) {
        for (int i = 0; i < ensMetaPoly.size(); i++) {
            if (((MetaPolygone) ensMetaPoly.elementAt(i)).appartenir(pt))
                return (MetaPolygone) ensMetaPoly.elementAt(i);
        }
        return null;
    }

    /**
     * Renvoie la carte associée au fond de carte
     */
    public Carte getCarte() {
        return carteEnCours;
    }

    /**
     * Renvoie la classe de numéro index
     *
     * @param index
     *            Numéro de la classe recherchée
     * @return la classe Discrète de numéro index
     */
    private ClasseDiscret getClasse(int index) {
        return (ClasseDiscret) carteEnCours.analysePlages.classes.elementAt(index);
    }

    /**
     * Renvoie le coefficient de mise en proportion
     *
     * @return le coefficient de multiplication de la taille des symboles
     */
    public double getCoefMEP() {
        return this.coefMEP;
    }

    /**
     * Renvoie les polygones du fond de carte
     *
     * @return tous les méta-polygones du fond de carte
     */
    public Vector getEnsMetaPoly() {
        return ensMetaPoly;
    }

    /**
     * Renvoie la hauteur de la carte
     *
     * @return la hauteur de la carte dans l'unité définie dans le fond de carte
     */
    public double getHauteur() {
        return hauteur;
    }

    /**
     * Renvoie la largeur de la carte
     *
     * @return la largeur de la carte dans l'unité définie dans le fond de carte
     */
    public double getLargeur() {
        return largeur;
    }

    /**
     * Renvoie le tableau de donnée de la carte
     */
    public Vector getTableau() {
        return tableau;
    }

    /**
     * Renvoie l'unité de mesure des coordonnées
     */
    public String getUniteCoord() {
        return uniteCoord;
    }

    /**
     * Importation du fond de carte à partir d'un fichier d'entrée MIF/MID
     *
     * @param fichier
     *            Fichier d'entrée
     */
    public void importerFondMIF(String fichier) {
        String fichierMif;
        String fichierMid;
        String delimiteur;
        String ligneMif;
        String ligneMid;
        String debut;
        String delim;
        int positionCar;
        int positionCar2;
        int nbColonnes = 0;
        Vector champ;
        Vector donnees = new Vector();
        try {
            // ouverture du fichier MIF
            fichierMif = fichier;
            fichierMid = fichier.substring(0, fichier.length() - 4) + ".MID"; //$NON-NLS-1$
            FileReader entreeMif = new FileReader(fichierMif);
            BufferedReader tamponMif = new BufferedReader(entreeMif);
            debut = tamponMif.readLine().subSequence(0, 7).toString().toUpperCase();

            // vérifie le début du fichier MIF
            if (debut.equals("VERSION")) { //$NON-NLS-1$
                ligneMif = tamponMif.readLine();
                delim = ligneMif.subSequence(0, 9).toString().toUpperCase();
                while (!delim.equals("DELIMITER")) { //$NON-NLS-1$
                    ligneMif = tamponMif.readLine();
                    delim = ligneMif.subSequence(0, 9).toString().toUpperCase();
                }

                // détecte le caractère de délimitation des colonnes
                positionCar = ligneMif.indexOf(" "); //$NON-NLS-1$
                delimiteur = ligneMif.substring(positionCar + 2, positionCar + 3);
                ligneMif = tamponMif.readLine();
                if (ligneMif.length() >= 8) {
                    delim = ligneMif.subSequence(0, 8).toString().toUpperCase();
                }
                else {
                    delim = ligneMif;
                }
                while (!delim.equals("COORDSYS")) { //$NON-NLS-1$
                    ligneMif = tamponMif.readLine();
                    if (ligneMif.length() >= 8) {
                        delim = ligneMif.subSequence(0, 8).toString().toUpperCase();
                    }
                    else {
                        delim = ligneMif;
                    }
                }

                // définit l'unité utilisée dans le fichier MIF
                if (ligneMif.indexOf("km") != -1) { //$NON-NLS-1$
                    uniteCoord = "km"; //$NON-NLS-1$
                }
                else if (ligneMif.indexOf("m") != -1) { //$NON-NLS-1$
                    uniteCoord = "m"; //$NON-NLS-1$
                }
                else {
                    uniteCoord = "inconnu"; //$NON-NLS-1$
                }

                // détecte le nombre de colonnes dans le tableau de données
                // attribaires
                ligneMif = tamponMif.readLine();
                delim = ligneMif.subSequence(0, 7).toString().toUpperCase();
                while (!delim.equals("COLUMNS")) { //$NON-NLS-1$
                    ligneMif = tamponMif.readLine();
                    delim = ligneMif.subSequence(0, 7).toString().toUpperCase();
                }
                ligneMif = tamponMif.readLine();
                if (ligneMif.equals("data") || ligneMif.equals("DATA")) { //$NON-NLS-1$ //$NON-NLS-2$
                    System.out.println(Messages.getString("FondCarte.8")); //$NON-NLS-1$
                    return;
                }
                ligneMif = tamponMif.readLine();
                if (ligneMif.equals("data") || ligneMif.equals("DATA")) { //$NON-NLS-1$ //$NON-NLS-2$
                    System.out.println(Messages.getString("FondCarte.10")); //$NON-NLS-1$
                    return;
                }
                // les deux premières colonnes (code et nom) sont lues à part
                ligneMif = tamponMif.readLine();
                while (!ligneMif.toUpperCase().equals("DATA")) {
                    if (ligneMif.length() == 0) {
                        break;
                    }
                    champ = new Vector();
                    ligneMif = ligneMif.trim();
                    positionCar = ligneMif.indexOf(" "); //$NON-NLS-1$
                    champ.add(ligneMif.substring(0, positionCar));
                    donnees.add(champ);
                    ligneMif = tamponMif.readLine();
                }

                // récupération des données attributaires
                FileReader entreeMid = new FileReader(fichierMid);
                BufferedReader tamponMid = new BufferedReader(entreeMid);
                ligneMid = tamponMid.readLine();

                // détecte la validité du caractère de délimitation des colonnes
                positionCar = ligneMid.indexOf(delimiteur);
                if (positionCar == -1) {
                    System.out.println(Messages.getString("FondCarte.13")); //$NON-NLS-1$
                    return;
                }
                while ((ligneMif.length() < 6) || (ligneMif.substring(0, 6).toUpperCase().equals("REGION") == false)) { //$NON-NLS-1$
                    ligneMif = tamponMif.readLine();
                }

                // création d'un méta-polygone à partir du tableau de données
                // MIF
                MetaPolygone mPoly;
                Polygone poly;
                int nbPoly;
                int nbPoints;
                double X, Y;
                boolean centrePresent = false;
                while (ligneMif != null && !ligneMif.equals("")) { //$NON-NLS-1$
                    ligneMif = ligneMif.substring(6);
                    ligneMif = ligneMif.trim();
                    nbPoly = Integer.valueOf(ligneMif).intValue();
                    mPoly = new MetaPolygone();
                    ligneMif = tamponMif.readLine();
                    for (int i = 0; i < nbPoly; i++) {
                        poly = new Polygone();
                        ligneMif = ligneMif.trim();
                        nbPoints = new Integer(ligneMif).intValue();
                        for (int j = 0; j < nbPoints; j++) {
                            ligneMif = tamponMif.readLine();
                            ligneMif = ligneMif.trim();
                            positionCar = ligneMif.indexOf(" "); //$NON-NLS-1$
                            X = new Double(ligneMif.substring(0, positionCar)).doubleValue();
                            Y = new Double(ligneMif.substring(positionCar)).doubleValue();
                            double[] point = new double[2];
                            point[0] = X;
                            point[1] = Y;
                            poly.ajouterPoint(point);
                        }
                        ligneMif = tamponMif.readLine();
                        // ajoute un polygone au méta-polygone
                        mPoly.ajouterPolygone(poly);
                    }
                    /*
                     * on lit le fichier tabulaire MID correspondant
                     */
                    // lecture du code
                    positionCar = ligneMid.indexOf(delimiteur);
                    nbColonnes = donnees.size();
                    mPoly.setGeocode(ligneMid.substring(1, positionCar - 1));

                    // lecture du nom
                    if (nbColonnes > 0) {
                        positionCar2 = ligneMid.indexOf(delimiteur, positionCar + 1);
                        mPoly.setNom(ligneMid.substring(positionCar + 1, positionCar2));
                        positionCar = positionCar2;
                        // lecture des autres colonnes
                        for (int i = 0; i < nbColonnes - 1; i++) {
                            positionCar2 = ligneMid.indexOf(delimiteur, positionCar + 1);
                            ((Vector) donnees.get(i)).add(ligneMid.substring(positionCar + 1, positionCar2));
                            positionCar = positionCar2;
                        }
                        ((Vector) donnees.get(donnees.size() - 1)).add(ligneMid.substring(positionCar + 1));
                    }
                    else {
                        mPoly.setNom(ligneMid.substring(positionCar + 1));
                    }
                    ligneMid = tamponMid.readLine();
                    /*
                     * Ligne suivante
                     */

                    while (ligneMif != null && !ligneMif.startsWith("Region") //$NON-NLS-1$
                           && !ligneMif.startsWith("REGION") && ligneMif.equals("") == false) { //$NON-NLS-1$ //$NON-NLS-2$
                        while (ligneMif.startsWith(" ")) { //$NON-NLS-1$
                            ligneMif = ligneMif.substring(1);
                        }
                        if (ligneMif.substring(0, 6).toUpperCase().equals("CENTER")) { //$NON-NLS-1$
                            centrePresent = true;
                            positionCar = ligneMif.lastIndexOf(" "); //$NON-NLS-1$
                            double centreY = new Double(ligneMif.substring(positionCar + 1)).doubleValue();
                            double centreX = new Double(ligneMif.substring(7, positionCar)).doubleValue();
                            double[] centroide = new double[2];
                            centroide[0] = centreX;
                            centroide[1] = centreY;
                            mPoly.setCentreOrigine(centroide);
                        }
                        ligneMif = tamponMif.readLine();
                    }
                    if (!centrePresent) {
                        Polygone premPoly = (Polygone) mPoly.getEnsPolygones().elementAt(0);
                        mPoly.setCentreOrigine(premPoly.getCentroide());
                    }

                    // ajout du méta-polygone au fond
                    ajouterMetaPoly(mPoly);
                }
                tamponMif.close();
                tamponMid.close();
            }
            else {
                System.out.println(Messages.getString("FondCarte.3")); //$NON-NLS-1$
            }
        }
        catch (FileNotFoundException e) {
            System.out.println(Messages.getString("FondCarte.20")); //$NON-NLS-1$
        }
        catch (EOFException e) {
            System.out.println(Messages.getString("FondCarte.21")); //$NON-NLS-1$
        }
        catch (IOException e) {
            System.out.println(Messages.getString("FondCarte.22")); //$NON-NLS-1$
        }
    }

    /**
     * Renvoie vrai si on réalise une exportation de la carte
     */
    public boolean isPourMEP() {
        return pourMEP;
    }

    /**
     * Ouvre un fond de carte à partir d'un fichier .map préalablement écrit
     *
     * @param fichier
     *            Nom du fichier à ouvrir
     */
    public void ouvrirFond(String fichier) {
        double[] point;

        try {
            FileReader entree = new FileReader(fichier);
            BufferedReader tampon = new BufferedReader(entree);
            String ligne = tampon.readLine();
            if (ligne.startsWith("#")) { //$NON-NLS-1$
                uniteCoord = ligne.substring(1);
                ligne = tampon.readLine();
            }
            if (ligne.equals("MetaPolygone")) { //$NON-NLS-1$
                while (ligne != null) {
                    MetaPolygone metaPoly = new MetaPolygone();
                    ligne = tampon.readLine();
                    metaPoly.setGeocode(ligne);

                    ligne = tampon.readLine();
                    metaPoly.setNom(ligne);
                    while ((ligne != null) && (!ligne.equals("MetaPolygone")) && (!ligne.equals(""))) { //$NON-NLS-1$ //$NON-NLS-2$
                        Polygone poly = new Polygone();
                        ligne = tampon.readLine();
                        ligne = tampon.readLine();
                        while ((ligne != null) && (!ligne.equals("Poly")) && (!ligne .equals("MetaPolygone")) && (!ligne.equals("")) && (!ligne.equals("Centroide"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                            // lecture des points
                            int positionEspace = ligne.indexOf(";");
                            point = new double[2];
                            point[0] = new Double(ligne.substring(0, positionEspace))
                                .doubleValue();
                            point[1] = new Double(ligne.substring(positionEspace + 1)).doubleValue();
                            poly.ajouterPoint(point);
                            ligne = tampon.readLine();
                        }
                        if (ligne.equals("Centroide")) { //$NON-NLS-1$
                            ligne = tampon.readLine();
                            int positionEspace = ligne.indexOf(";");
                            point = new double[2];
                            point[0] = new Double(ligne.substring(0, positionEspace))
                                .doubleValue();
                            point[1] = new Double(ligne.substring(positionEspace + 1)).doubleValue();
                            metaPoly.setCentreOrigine(point);
                            ligne = tampon.readLine();
                        }
                        metaPoly.ajouterPolygone(poly);
                    }
                    ajouterMetaPoly(metaPoly);
                }
                tampon.close();
            }
            else {
                System.out.println(Messages.getString("FondCarte.36")); //$NON-NLS-1$
            }
        }
        catch (FileNotFoundException e) {
            System.out.println(Messages.getString("FondCarte.37")); //$NON-NLS-1$
        }
        catch (EOFException e) {
            System.out.println(Messages.getString("FondCarte.38")); //$NON-NLS-1$
        }
        catch (IOException e) {
            System.out.println(Messages.getString("FondCarte.39")); //$NON-NLS-1$
        }
    }

    /**
     * Définit la carte associée au fond de carte
     *
     * @param c
     *            carte associée au fond de carte
     */
    public void setCarte(Carte c) {
        carteEnCours = c;
    }

    /**
     * Définit le coefficient de mise en proportion des symboles
     *
     * @param coefMEP
     *            Coefficient de mise en proportion des symboles
     */
    public void setCoefMEP(double coefMEP) {
        this.coefMEP = coefMEP;

    }

    /**
     * Met à jour l'ensemble des méta-polygone du fond de carte : utilisé après
     * réunion ou découpages
     */
    public void setEnsMetaPoly(Vector v) {
        ensMetaPoly = v;
    }

    /**
     * Définit les paramètres de chaque polygone en foction de l'analyse réalisée
     */
    public void setParams() {
        int i = 0, j = 0;
        double valeur = 0, maxi = 0;
        boolean estNul = false;
        int champNumP = 0, champNumS = 0;

        champNumS = carteEnCours.analyseSymb.getChampNum(); // numéro du champ
        // analysé
        // pour les
        // symboles
        // proportionnels
        champNumP = carteEnCours.analysePlages.getChampNum(); // numéro du champ
        // analysé
        // pour les
        // plages de
        // valeurs
        /*
         * Remplissage de la liste des index décroissants de l'analyse sybole
         */
        if (carteEnCours.getTypeAnalyse() != 1 && carteEnCours.analyseSymb.champNum != -1
                    && carteEnCours.analyseSymb.champNum != PrecedentChamp) {
            setPosDec();
        } // if
        for (i = 0; i < ensMetaPoly.size(); i++) {
            /*
             * 1) Récupération des valeurs du polygone quelque soit l'analyse
             * (valeur, affectation de la couleur)
             */
            if (champNumP != -1) {
                estNul = tableau.elementAt((i * colonnes.size()) + champNumP) == null;
                ((MetaPolygone) ensMetaPoly.get(i)).getParams().estNul = estNul;
                if (!estNul) {
                    switch (((champDonnees) colonnes.get(champNumP)).typeI) {
                        case 0 :
                            valeur = ((Integer) tableau.elementAt((i * colonnes.size()) + champNumP)).intValue();
                            break;
                        case 2 :
                            valeur = ((Double) tableau.elementAt((i * colonnes.size()) + champNumP)).doubleValue();
                            break;
                    } // end switch
                }
            }
            /*
             * 2)DEBUT de la distribution de la palette pour l'analyse par
             * plages de valeur
             */
            if (carteEnCours.getTypeAnalyse() != 0 && carteEnCours.getTypeAnalyse() != 2) {
                for (j = 0; j < carteEnCours.analysePlages.nbreClasses; j++) {
                    if (j != carteEnCours.analysePlages.nbreClasses - 1) {
                        maxi = getClasse(j).limiteSup;
                    }
                    else {
                        maxi = getClasse(j).limiteSup + 1;
                    }

                    if (!estNul) {
                        if (valeur >= getClasse(j).limiteInf && valeur < maxi) {
                            MetaPolygone MP = (MetaPolygone) ensMetaPoly.elementAt(i);
                            MP.getParams().numClasse = j;
                            MP.getParams().couleur = getClasse(j).couleur;
                            break;
                        }
                    }
                    else {
                        // blanc par défaut pour les valeurs nulles
                        ((MetaPolygone) ensMetaPoly.elementAt(i)).getParams().couleur = Color.white;
                        break;
                    }
                } // FOR J
            } // DEBUT analyse en symboles proportionnels
            if (carteEnCours.getTypeAnalyse() != 0 && carteEnCours.getTypeAnalyse() != 1) {
                double coefSymb = 0, surface = 0;
                double coefType = 0;
                MetaPolygone mPoly = (MetaPolygone) ensMetaPoly.elementAt(i);
                if (carteEnCours.getTypeAnalyse() == 2) {
                    mPoly.getParams().couleur = Color.white;
                }
                switch (carteEnCours.analyseSymb.typeSymbole) {
                    case 0 :
                        coefType = 1;
                        break;
                    case 1 :
                        coefType = 1;
                        break;
                } // END SWITCH SURFACE

                if (tableau.elementAt((i * colonnes.size()) + champNumS) != null) {
                    switch (((champDonnees) colonnes.get(champNumS)).typeI) {
                        case 0 :
                            valeur = ((Integer) tableau.elementAt((i * colonnes.size()) + champNumS)).intValue();
                            break;
                        case 2 :
                            valeur = ((Double) tableau.elementAt((i * colonnes.size()) + champNumS)).doubleValue();
                            break;
                    } // end switch
                }
                else {
                    valeur = 0;
                }

                /*
                 * Vérification sur la valeur à ne pas représenter ("teste si
                 * evide")
                 */
                if (valeur > carteEnCours.analyseSymb.valVide) {
                    mPoly.getParams().estEvide = true;
                }
                else {
                    mPoly.getParams().estEvide = false;
                }
                /*
                 * Calcul du coefficient de proportionnalité
                 */
                switch (carteEnCours.analyseSymb.typeProportion) {
                    case 0 :
                        coefSymb = Math.abs(carteEnCours.analyseSymb.surfRef
                                / carteEnCours.analyseSymb.valeurReference);
                        surface = Math.abs(valeur) * coefSymb;

                        mPoly.getParams().negatif = valeur < 0;
                        mPoly.getParams().tailleSymbole = Math.sqrt(surface / coefType);
                        break;
                    case 1 :
                        coefSymb = Math.abs(carteEnCours.analyseSymb.surfRef
                                / Math.pow(carteEnCours.analyseSymb.valeurReference, 1.0 / carteEnCours.analyseSymb.facteurRacine));
                        surface = Math.pow(Math.abs(valeur), 1.0 / carteEnCours.analyseSymb.facteurRacine) * coefSymb;

                        mPoly.getParams().negatif = valeur < 0;
                        mPoly.getParams().tailleSymbole = Math.sqrt(surface / coefType);
                        break;
                    case 2 :
                        coefSymb = Math.abs(carteEnCours.analyseSymb.surfRef /

                        Math.log(Math.abs(carteEnCours.analyseSymb.valeurReference)));
                        surface = Math.abs(Math.log(Math.abs(valeur))) * coefSymb;

                        mPoly.getParams().negatif = valeur < 0;
                        mPoly.getParams().tailleSymbole = Math.sqrt(surface / coefType);
                        break;
                } // END switch
            } // END if analyse symboles proportionnels
        } // for i
        PrecedentChamp = champNumS;
    }

    /*
     * Remplit posDec avec les index des individus triés par valeur décroissante
     * du champ analysé en symboles proportionnels
     */
    private void setPosDec() {
        int i, ni;
        ni = tableau.size() / colonnes.size();
        posDec = new int[ni];
        vNul = new boolean[ni];

        double[] r = new double[ni];
        for (i = 0; i < ni; i++) {
            int position = (i * colonnes.size()) + carteEnCours.analyseSymb.champNum;
            if (tableau.elementAt(position) == null) {
                r[i] = Double.MIN_VALUE;
                vNul[i] = true;
            }
            else {
                vNul[i] = false;
                switch (((champDonnees) colonnes.get(carteEnCours.analyseSymb.champNum)).typeI) {
                    case 0 :
                        r[i] = ((Integer) tableau.elementAt(position)).doubleValue();
                        break;
                    case 2 :
                        r[i] = ((Double) tableau.elementAt(position)).doubleValue();
                        break;
                } // end switch
            }
        }
        triInsertion(r);
    }

    /**
     * Définit si les valeurs associées aux polygones sont utilsées dans le
     * cadre de la MEP
     *
     * @param pourMEP
     *            true si utilisation dans le cadre d'un calcul de MEP
     */
    public void setPourMEP(boolean pourMEP) {
        this.pourMEP = pourMEP;
    }

    /**
     * Définit le tableau de valeurs à considérer pour le fond de carte et leur
     * structure
     *
     */
    public void setTableauCols(Vector t, Vector c) {
        tableau = t;
        colonnes = c;
    }

    /**
     * Définit l'unité de mesure des coordonnées
     *
     * @param uniteCoord
     *            Unité de mesure des coordonnées
     */
    public void setUniteCoord(String uniteCoord) {
        this.uniteCoord = uniteCoord;
    }

    /**
     * @deprecated Méthode de tri
     */
    private void triBulle(double[] valeurs) {
        boolean permut = true;
        double tempVal = 0;
        int tempNdx = 0;
        int i;
        for (i = 0; i < valeurs.length; i++) {
            posDec[i] = i;
        }

        while (permut == true) {
            permut = false;
            for (i = 0; i < (valeurs.length - 1); i++) {
                if (valeurs[i] < valeurs[i + 1]) {
                    tempVal = valeurs[i];
                    valeurs[i] = valeurs[i + 1];
                    valeurs[i + 1] = Math.abs(tempVal);

                    tempNdx = posDec[i];
                    posDec[i] = posDec[i + 1];
                    posDec[i + 1] = tempNdx;

                    permut = true;
                } // IF
            } // FOR
        } // WHILE
    }

    /**
     * Tri par insertion en ordre décroissant, les permutations étant reportées
     * dans posDec
     */
    private void triInsertion(double[] a) {
        int l = a.length;

        for (int i = 0; i < l; i++) {
            posDec[i] = i;
        }
        int j;
        for (int i = 1; i < l; i++) {
            double temp = a[i];
            int tx = posDec[i];

            for (j = i; j > 0 && a[j - 1] < temp; j--) {
                a[j] = a[j - 1];
                posDec[j] = posDec[j - 1];
            }
            a[j] = temp;
            posDec[j] = tx;
        }
    }

    /**
     * @deprecated Méthode de tri de Shell
     */
    private void triShell(double[] valeurs) {
        int d = 1;
        int n = valeurs.length;
        while (9 * d < n)
            d = 3 * d + 1;
        while (d > 0) {
            for (int i = d; i < n; i++) {
                double temp = valeurs[i];
                int j;
                for (j = i; (j >= d) && (valeurs[j - d] > temp); j -= d)
                    valeurs[j] = valeurs[j - d];
                valeurs[j] = temp;
            }
            d = d / 3;
        }
    }

    public double[] trouverExtremes() {
        double[] extremes = ((MetaPolygone) ensMetaPoly.get(0)).trouverExtremes();
        double[] extremesCourant;
        nbPts = ((MetaPolygone) ensMetaPoly.get(0)).getNbPts();
        for (int i = 1; i < ensMetaPoly.size(); i++) {
            extremesCourant = ((MetaPolygone) ensMetaPoly.get(i)).trouverExtremes();
            nbPts+=((MetaPolygone) ensMetaPoly.get(i)).getNbPts();
            if (extremesCourant[0] < extremes[0]) {
                extremes[0] = extremesCourant[0];
            }
            if (extremesCourant[1] > extremes[1]) {
                extremes[1] = extremesCourant[1];
            }
            if (extremesCourant[2] > extremes[2]) {
                extremes[2] = extremesCourant[2];
            }
            if (extremesCourant[3] < extremes[3]) {
                extremes[3] = extremesCourant[3];
            }
        }
        Xmin = extremes[0];
        Ymax = extremes[1];
        return extremes;
    }

    public double[] trouverLimites() {
        double[] extremes = ((MetaPolygone) ensMetaPoly.get(0)).trouverLimites();
        double[] extremesCourant;
        for (int i = 1; i < ensMetaPoly.size(); i++) {
            extremesCourant = ((MetaPolygone) ensMetaPoly.get(i)).trouverLimites();
            if (extremesCourant[0] < extremes[0]) {
                extremes[0] = extremesCourant[0];
            }
            if (extremesCourant[1] > extremes[1]) {
                extremes[1] = extremesCourant[1];
            }
            if (extremesCourant[2] > extremes[2]) {
                extremes[2] = extremesCourant[2];
            }
            if (extremesCourant[3] < extremes[3]) {
                extremes[3] = extremesCourant[3];
            }
        }
        return extremes;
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
}
