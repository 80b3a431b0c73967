package carto;

import java.awt.Color;
import java.io.Serializable;

	/**Classe contenant les paramètres de la carte liés à la méthode de représentation en symboles proportionnels.
	@see Carte
	@see AnalysePlages
	*/
	public class AnalyseSymboles
		implements Cloneable, Serializable
	{
		// identifiant de sérialisation des cartes déjà enregistrées (.c)
		private static final long serialVersionUID = 6242412581713768371L;

		//forme des symboles
		/**type de forme des symboles*/
		public int typeSymbole;

		// coefficient de taille des symboles selon la taille de la fenêtre
		/**coefficient de taille des symboles selon la taille de la fenêtre*/
		public double cS;

		// couleur des symboles
		/**couleur des symboles*/
		public Color couleurSymbole;

		/**couleur du contour des symboles*/
		public Color couleurContour;

		// couleur des valeurs vides
		/**couleur des valeurs vides*/
		public Color couleurEvides;

		// couleur des valeurs negatives (2 couleurs symboles)
		/**couleur des valeurs négatives*/
		public Color couleurEvidesNeg;

		/**
		 * Symbol fill colour used for negative values in the two-colour symbol mode.
		 */
		public Color couleurSymboleNeg;
		/**couleur du contour des symboles représentant les valeurs négatives*/
		public Color couleurContourNeg;

		// opacité du symbole en %
		/**opacité du symbole en % (compris entre 0 et 1)*/
		public double opacite = 1.;

		// Coefficiet de correction
		/**coefficiet de correction*/
		public double coeffCorrection;

		// type de proportion
		/**type de proportion des symboles*/
		public int typeProportion;

		// champ analysé
		/**nom du champ sur lequel porte l'analyse*/
		public String champ;
		
		// numéro du champ
		public int champNum = -1;

		// facteur de puissance (exposant racine)
		/**facteur de puissance*/
		public double facteurRacine = 2.;

		// titre de legende
		/**titre de la légende*/
		public String titreLegende;

		// sous titre de legende
		/**sous-titre de la légende*/
		public String sousTitreL;

		// taille de référence en pixels
		/** taille de référence en pixels*/
		public int surfRef;

		// valeur de référence doublée du symbole
		/**valeur de référence du symbole*/
		public double valeurReference;

		// valeur des valeurs vides
		/**valeur des valeurs vides*/
		public double valVide;

		// classes de valeurs vides
		/**classe de valeurs vides*/
		public double classValVide; // 2 symboles

		/**
		 * Shallow copy. Color is immutable and Strings are immutable, so sharing them between
		 * copies has no visible effect.
		 */
		protected Object clone() {
			AnalyseSymboles as2 = null;
			try {
				as2 = (AnalyseSymboles) super.clone();
			} catch (CloneNotSupportedException x) {
				return new InternalError(Messages.getString("Carte.0"));
			}
			return as2;

		}

		/**
		 * Copies every field one by one, including the leg* fields declared further down. A field
		 * added to this class must also be added here, or copies will keep its default value.
		 */
		public AnalyseSymboles copie() {
			AnalyseSymboles as2 = new AnalyseSymboles();
			as2.champ = champ;
			as2.champNum = champNum;
			as2.valeurReference = valeurReference;
			as2.classValVide = classValVide;
			as2.coeffCorrection = coeffCorrection;
			as2.couleurContour = couleurContour;
			as2.couleurContourNeg = couleurContourNeg;
			as2.couleurEvides = couleurEvides;
			as2.couleurEvidesNeg = couleurEvidesNeg;
			as2.couleurSymbole = couleurSymbole;
			as2.couleurSymboleNeg = couleurSymboleNeg;
			as2.cS = cS;
			as2.facteurRacine = facteurRacine;
			as2.legMaxIndex = legMaxIndex;
			as2.legMaxValeur = legMaxValeur;
			as2.legMedIndex = legMedIndex;
			as2.legMedValeur = legMedValeur;
			as2.legMinIndex = legMinIndex;
			as2.legMinValeur = legMinValeur;
			as2.opacite = opacite;
			as2.sousTitreL = sousTitreL;
			as2.surfRef = surfRef;
			as2.titreLegende = titreLegende;
			as2.typeProportion = typeProportion;
			as2.typeSymbole = typeSymbole;
			as2.valVide = valVide;
			return as2;
		}

		// Valeur mini
		/**valeur minimale du champ sur lequel porte l'analyse*/
		public double legMinValeur;

		// Valeur medianne
		/**valeur médiane du champ sur lequel porte l'analyse*/
		public double legMedValeur;

		// Valeur maxi
		/**valeur maximale du champ sur lequel porte l'analyse*/
		public double legMaxValeur;

		// Individu mini
		/**index de l'entité dont la valeur est la valeur minimale du champ sur lequel porte l'analyse*/
		public int legMinIndex;

		// individu maxi
		/**index de l'entité dont la valeur est la valeur maximale du champ sur lequel porte l'analyse*/
		public int legMaxIndex;

		// individu median
		/**index de l'entité dont la valeur est la valeur médiane du champ sur lequel porte l'analyse*/
		public int legMedIndex;

		
		
		
		
		

		public void vide() {
		}

		/**Retourne le numéro du champ sur lequel porte l'analyse.
		 * @return int
		 */
		public int getChampNum() {
			return champNum;
		}

		/**Définit le numéro du champ sur lequel porte l'analyse.
		 * @param valeur
		 */
		public void setChampNum(int valeur) {
			champNum = valeur;
		}

		
	}
