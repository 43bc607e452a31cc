package unnamed;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class LoadingWindow extends JWindow {
    /**
     * 読み込み中メッセージを表示するラベル
     */
    private JLabel messageLabel;

    private static final String[] texts;

    static {
        // 長さ付きで連結された暗号化文字列を、キーを変えて2回に分けて復号する
        String[] decoded = new String[7];
        int count = 0;
        String packed = "b+\u0007/{a\u0007\u000e0\u000e.2\u007f\u0012A.\u0003(f/\u0006G(\u00038</0B!\u00078w/\u0017O-\u0012g2{\u0008G7F(sa@Z%\r.2n@Y,\u000f'w!N\u0000\u0008b+\u0007/{a\u0007\u000e\r\u0002d\u0016'wn\u0013Kd\u0011*{{\u0002\u000ed\u0002\u000ed";
        int packedLength = "b+\u0007/{a\u0007\u000e0\u000e.2\u007f\u0012A.\u0003(f/\u0006G(\u00038</0B!\u00078w/\u0017O-\u0012g2{\u0008G7F(sa@Z%\r.2n@Y,\u000f'w!N\u0000\u0008b+\u0007/{a\u0007\u000e\r\u0002d\u0016'wn\u0013Kd\u0011*{{\u0002\u000ed\u0002\u000ed".length();
        int segmentLength = '@';
        int key = 24;
        int position = -1;
        boolean secondBatch = false;
        while (true) {
            position++;
            decoded[count++] = decrypt(packed.substring(position, position + segmentLength), key);
            position += segmentLength;
            if (position < packedLength) {
                segmentLength = packed.charAt(position);
                continue;
            }
            if (secondBatch) {
                break;
            }
            packed = ".Df\u0003.Df";
            packedLength = ".Df\u0003.Df".length();
            segmentLength = '\u0003';
            key = 54;
            position = -1;
            secondBatch = true;
        }
        texts = decoded;
    }
    
    public LoadingWindow() {
        messageLabel = new JLabel(texts[0]);
        getContentPane().add(messageLabel);
        pack();
    }
    
    public void showLoading(String filename) {
        setVisible(true);
        toFront();
        setLocationRelativeTo(null);
        
        // アニメーションを開始
        new Thread(() -> animateMessage(filename)).start();
    }
    
    public void dismiss() {
        setVisible(false);
    }
    
    private void animateMessage(String filename) {
        final boolean isWindows = OperatingSystem.isWindows();
        String baseMessage = texts[1] + filename + texts[2];
        String displayMessage = baseMessage;
        // フラグが立っている場合は初回の表示確認を行わない
        boolean checkVisible = !isWindows;
        
        while (true) {
            if (checkVisible && !isVisible()) {
                dispose();
                return;
            }
            checkVisible = true;
            
            if (displayMessage.endsWith(texts[6])) {
                displayMessage = displayMessage.replace(texts[5], "");
            } else {
                displayMessage = "" + displayMessage + ".";
            }
            
            final String shown = displayMessage;
            SwingUtilities.invokeLater(() -> {
                messageLabel.setText(texts[4] + shown + texts[3]);
                pack();
                setLocationRelativeTo(null);
            });
            
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Log.Logger2.error(Log.stackTrace(e));
            }
        }
    }

    // 文字ごとに位置依存のキーでXORして復号する
    private static String decrypt(String encrypted, int key) {
        char[] chars = encrypted.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 54;
                    break;
                case 1:
                    mask = 92;
                    break;
                case 2:
                    mask = 126;
                    break;
                case 3:
                    mask = 83;
                    break;
                case 4:
                    mask = 10;
                    break;
                case 5:
                    mask = 23;
                    break;
                default:
                    mask = 120;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
}
