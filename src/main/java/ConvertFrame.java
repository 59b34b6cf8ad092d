/*
 * Shows listing.html in an HTML editor pane and, when the button is pressed, saves the pane's
 * document twice: once as surprise.html through the pane's own editor kit and once as surprise.rtf
 * through an RTFEditorKit. initComponents builds the pane, the button and the layout, and the
 * constructor then creates the RTF kit that the button handler uses. main builds and shows the
 * frame on the Swing event thread.
 */
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

public class ConvertFrame extends JFrame {
    
    /** Creates new form ConvertFrame */
    public ConvertFrame() {
        initComponents();
        // This kit is created only after the components exist, but it is first used when the
        // button is pressed, so the order does not matter for the handler.
        rtfkit = new RTFEditorKit();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jScrollPane1 = new JScrollPane();

        try {
            // If the listing cannot be read, a message is printed and the pane shows an empty
            // HTML page; construction still completes.
            jEditorPane1 = new JEditorPane("file:listing.html");
        
        }
        catch (IOException e) {
            System.out.println("couldn't find html");
            // An empty HTML pane keeps the same content type as a loaded page, so the button still
            // writes HTML and RTF, just with no text.
            jEditorPane1 = new JEditorPane("text/html", "");
        }
        jButton1 = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        jScrollPane1.setViewportView(jEditorPane1);

        // The button text is only a label; the click is routed to jButton1ActionPerformed by the
        // listener below.
        jButton1.setText("jConvertBtn");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jButton1)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 565, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 338, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButton1)
                .addContainerGap())
        );
        // pack sizes the frame to the layout's preferred sizes: 565 by 338 for the pane, plus the
        // button and gaps.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        
        // Both files are opened before anything is written, so a FileNotFoundException on
        // either one skips both writes. Whatever was opened is closed when the block ends.
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream("surprise.html"));
             OutputStream rtfout = new BufferedOutputStream(new FileOutputStream("surprise.rtf"))) {
        
            // The document is written from offset 0 for its full length, so the whole page is
            // saved in the pane's current format.
            jEditorPane1.getEditorKit().write(out,jEditorPane1.getDocument(),0,jEditorPane1.getDocument().getLength());
            // Closing here flushes the HTML file before the RTF write starts, so a failure in the
            // RTF write still leaves surprise.html complete.
            out.close();
        
            // The cast needs the pane's document to be a StyledDocument, which an HTML document
            // is; a ClassCastException would not be caught by any of the handlers below.
            rtfkit.write      (rtfout,(StyledDocument)jEditorPane1.getDocument(),0,jEditorPane1.getDocument().getLength());
            rtfout.close();
            
        }
            catch (FileNotFoundException ex) {
            ex.printStackTrace();
            
        }
            catch (IOException e) {
                e.printStackTrace();
        }
            catch (BadLocationException ex) {
            ex.printStackTrace();
            
        }
    }//GEN-LAST:event_jButton1ActionPerformed
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // The frame is built and shown on the event dispatch thread, as Swing components require.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new ConvertFrame().setVisible(true);
            }
        });
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    private javax.swing.JEditorPane jEditorPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private RTFEditorKit rtfkit;
    // End of variables declaration//GEN-END:variables
    
}
