package donnees;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableRowSorter;

/**
 * Modèle de table placé devant le TableModel : il lui transmet tout (valeurs, noms, types, édition).
 * Un clic sur l'en-tête d'une colonne trie les lignes affichées, un nouveau clic les trie dans l'autre ordre.
 * Les données du TableModel ne sont jamais réordonnées : la ligne i des données reste la région i de la carte.
 */
public class TableSorter extends AbstractTableModel
{
	private TableModel modele;

	public TableSorter(TableModel modele)
	{
		this.modele = modele;
	}

	/**
	 * Donne à la table de l'en-tête le trieur de lignes que ses clics commandent
	 * @param entete en-tête de la table affichant ce modèle
	 */
	public void setTableHeader(JTableHeader entete)
	{
		entete.getTable().setRowSorter(new TableRowSorter<TableSorter>(this));
	}

	public int getRowCount()
	{
		return modele.getRowCount();
	}

	public int getColumnCount()
	{
		return modele.getColumnCount();
	}

	public String getColumnName(int columnIndex)
	{
		return modele.getColumnName(columnIndex);
	}

	public Class getColumnClass(int c)
	{
		return modele.getColumnClass(c);
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return modele.isCellEditable(rowIndex, columnIndex);
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		return modele.getValueAt(rowIndex, columnIndex);
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		modele.setValueAt(aValue, rowIndex, columnIndex);
	}
}
