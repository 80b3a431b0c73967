package guiInterface;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;

//affichage panneau d'arobrecence
public class Arborescence extends JPanel{
	 	private static final long serialVersionUID = 1L;
		
		protected DefaultMutableTreeNode racine = new DefaultMutableTreeNode("Scap"); //$NON-NLS-1$// Constructeur par valeur du nœud
		protected DefaultTreeModel modele = new DefaultTreeModel(racine,true); // Constructeur par valeur du modele
		protected JTree arbre=new JTree(modele);
		private JScrollPane scrollPane=new JScrollPane(arbre);// panneau scroll comprennent un arbre
		private JScrollBar scrollBarH=new JScrollBar(JScrollBar.HORIZONTAL); // JScrollBar horizontale
		private JScrollBar scrollBarV=new JScrollBar(JScrollBar.VERTICAL);//JScrollBar verticale
	
		
		public Arborescence(){
			//instancie les differents attributs de la classe
			arbre.setEditable(true);
			arbre.setShowsRootHandles(false);
			arbre.setSelectionRow(0);
			modele.reload();
			scrollPane.setHorizontalScrollBar(scrollBarH);
			scrollPane.setVerticalScrollBar(scrollBarV);
			//dimenssionner l'arbre en fonction de la dimenssion de l'ecran de l'utilisateur
			int hauteur=java.awt.Toolkit.getDefaultToolkit().getScreenSize().height; 
			scrollPane.setPreferredSize(new Dimension(140,hauteur));
			this.add(scrollPane);
			this.setBackground(new Color(0,204,204));
			this.setPreferredSize(new Dimension(140,10));
		
			//navigation dans l'arbre
			arbre.addTreeWillExpandListener(new TreeWillExpandListener(){

				public void  treeWillCollapse(TreeExpansionEvent event){

				}
				public void treeWillExpand(TreeExpansionEvent event) throws ExpandVetoException {
			
				}
			});
			
			arbre.addTreeSelectionListener(new TreeSelectionListener(){

				public void valueChanged(TreeSelectionEvent e) {
							}
			});
		}		
}
