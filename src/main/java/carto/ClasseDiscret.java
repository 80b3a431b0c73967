package carto;

import java.awt.Color;
import java.io.Serializable;
import java.util.BitSet;

	/**Classe décrivant le comportement d'une classe de variable discrète.
	@see Carte
	@see carto.AnalysePlages
	*/
	public class ClasseDiscret
		implements Cloneable, Serializable
	{
		//Variables
		/**limite inférieure*/
		public double limiteInf;
		/**limite supérieure*/
		public double limiteSup;
		/**couleur d'affichage*/
		public Color couleur;
		/**nombre d'éléments concernés*/
		public int nbreIndividus;
		/**proportion des éléments concernés*/
		public float partIndividus;
		private BitSet typeHachure;
		private double chasse;
		private double grain;
		/**titre de la légende*/
		public String titreLeg;

		public Object clone() {
			ClasseDiscret cl;

			try {
				cl = (ClasseDiscret) super.clone();
			} catch (CloneNotSupportedException x) {
				return new InternalError(Messages.getString("ClasseDiscret.0"));
			}
			return cl;
		}

		public ClasseDiscret copie() {
			ClasseDiscret cl2 = new ClasseDiscret();
			cl2.limiteInf = limiteInf;
			cl2.limiteSup = limiteSup;
			cl2.nbreIndividus = nbreIndividus;
			cl2.partIndividus = partIndividus;
			cl2.titreLeg = titreLeg;
			cl2.couleur = couleur;
			cl2.typeHachure = typeHachure;
			cl2.chasse = chasse;
			cl2.grain = grain;
			return cl2;
		}

		
	}
