package donnees;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Rendu des cellules de la table des données : une cellule vide (valeur nulle) est affichée en blanc,
 * les autres valeurs par leur texte, comme le fait DefaultTableCellRenderer (dont setValue écrit "" pour null).
 */
public class NullRenderer extends DefaultTableCellRenderer
{
}
