package donnees;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellEditor;

/**
 * Éditeur de cellule permettant l'édition et l'affichage d'une valeur nulle ou non nulle dans la table.
 */
public class NullTableCellEditor extends AbstractCellEditor implements TableCellEditor
{
    Object value;
    Class classe;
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
        // la valeur peut être nulle : le type attendu est celui de la colonne
        classe = table.getColumnClass(column);
        // Resets any red border left by a rejected previous edit.
        component.setBorder(new LineBorder(Color.black));

        // A null cell gets a fixed placeholder instead of the text String.valueOf would produce.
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
        // Empty text in an Integer or Double column means zero, not null.
        if (((JTextField)component).getText().equals(""))
        {
            if (classe == Integer.class)
                return new Integer(0);
            else if (classe == Double.class)
                return new Double(0.0);
        }
        else
        {
            // Throws NumberFormatException on text like "1.5" in an Integer column;
            // stopCellEditing relies on this.
            if (classe == Integer.class)
                return Integer.valueOf(((JTextField)component).getText());
            else if (classe == Double.class)
                return Double.valueOf(((JTextField)component).getText());
        }

        return "";
    }

    /**
     * Refuse un texte qui n'est pas un nombre dans une colonne numérique : l'édition reste ouverte.
     * @return vrai si la valeur est acceptée
     */
    public boolean stopCellEditing()
    {
        try
        {
            // Called only to test parsing; the result is discarded.
            getCellEditorValue();
        }
        catch (NumberFormatException e)
        {
            component.setBorder(new LineBorder(Color.red));
            return false;
        }
        // Reached only when parsing succeeded, so the table then reads a valid value.
        return super.stopCellEditing();
    }
}
