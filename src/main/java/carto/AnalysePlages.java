package carto;

import java.io.Serializable;
import java.util.Vector;

	/**
	Classe contenant les paramètres de la carte liés à la méthode de représentation en plages.
	@see Carte
	@see AnalyseSymboles
	*/
	public class AnalysePlages
		implements Cloneable, Serializable
	{
		// identifiant de sérialisation des cartes déjà enregistrées (.c)
		private static final long serialVersionUID = 2476717444877190605L;

		// champ analysé
		/**nom du champ sur lequel porte l'analyse*/
		public String champ;
		
		// numero du champ analysé
		public int champNum = -1;

		// nbre de plages
		/**nombre de classes créées*/
		public int nbreClasses;

		// type de discretisation des plages
		/**type de discrétisation des intervalles*/
		public int typeDiscret;

		// tableau des classes
		/**tableau des ClasseDiscret*/
		public Vector classes;

		// titre legende
		/**titre de la légende*/
		public String titreLegende;

		// sous titre legende
		/**sous-titre de la légende*/
		public String sousTitreL;
		

		// Constructeur
		/**constructeur*/
		public AnalysePlages() {
			// Initial capacity 8 matches the eight classes the Carte constructor adds.
			classes = new Vector(8);
		}

		/**
		 * Shallow copy: the clone shares the classes Vector and its ClasseDiscret entries with
		 * this object. Use copie() for independent classes.
		 */
		public Object clone() {
			AnalysePlages ap2 = null;
			try {
				ap2 = (AnalysePlages) super.clone();
			} catch (CloneNotSupportedException x) {
				return new InternalError(Messages.getString("Carte.0"));
			}
			return ap2;
		}

		/**
		 * Builds a new Vector and copies each ClasseDiscret through its own copie(), so edits to
		 * the copy's classes leave this instance alone. nbreClasses is copied as-is and is not
		 * recomputed from classes.size().
		 */
		public AnalysePlages copie() {
			AnalysePlages ap2 = new AnalysePlages();
			ap2.champ = champ;
			ap2.champNum = champNum;
			int i = 0;
			for (i = 0; i < classes.size(); i++)
				ap2.classes.add(((ClasseDiscret) classes.elementAt(i)).copie());
			ap2.nbreClasses = nbreClasses;
			ap2.sousTitreL = sousTitreL;
			ap2.titreLegende = titreLegende;
			ap2.typeDiscret = typeDiscret;
			return ap2;
		}

		/**
		 * Resets the values of every class but keeps the entries, so classes.size() is unchanged.
		 */
		public void videClasses() {
			int i = 0;
			for (i = 0; i < classes.size(); i++) {
				((ClasseDiscret) classes.elementAt(i)).limiteInf = 0;
				((ClasseDiscret) classes.elementAt(i)).limiteSup = 0;
				((ClasseDiscret) classes.elementAt(i)).nbreIndividus = 0;
				((ClasseDiscret) classes.elementAt(i)).partIndividus = 0;
				((ClasseDiscret) classes.elementAt(i)).titreLeg = "";
			}
		}

		// methodes sur le champNum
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
