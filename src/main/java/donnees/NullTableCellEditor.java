package donnees;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * Éditeur de cellule permettant l'édition et l'affichage d'une valeur nulle ou non nulle dans la table.
 */
public class NullTableCellEditor extends AbstractCellEditor implements TableCellEditor
{
    Object value;
    JComponent component = new JTextField();

    /**
     * Retourne le champ de texte où l'on peut entrer une nouvelle valeur.
     * @param table referance à la table où le champ est ajouté
     * @param value valeur du champ de texte
     * @param isSelected indique si la cellule est sélectionnée
     * @param row ligne de la cellule éditée
     * @param column colonne de la cellule éditée
     * @return composante de la table
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        this.value = value;

        if (value == null)
            value = "√©";

        ((JTextField)component).setText(String.valueOf(value));
        return component;
    }

    /**
     *
     * @return la valeur de la cellule
     */
    public Object getCellEditorValue()
    {
        if (((JTextField)component).getText().equals(""))
        {
            if (value.getClass() == Integer.class)
                return new Integer(0);
            else if (value.getClass() == Double.class)
                return new Double(0.0);
        }
        else
        {
            if (value.getClass() == Integer.class)
                return Integer.valueOf(((JTextField)component).getText());
            else if (value.getClass() == Double.class)
                return Double.valueOf(((JTextField)component).getText());
        }

        return "";
    }
}
