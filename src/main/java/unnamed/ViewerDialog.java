package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class ViewerDialog extends JFrame {
    private JPanel contentPanel;
    private JPanel mainPanel;
    private JPanel infoPanel = null;
    CoordinateTarget entity = null;
    AppController app = null;
    Item2 node = null;
    Sandbox.Vector3 pivot = new Sandbox.Vector3();
    double xValue = 0;
    double yValue = 0;
    double zValue = 0;
    Sandbox.Vector3 center = AngleUtils.getCenter();
    double rotationAngle = 0;
    double scaleValue = 0;
    double pitchValue = 0;
    double yawValue = 0;

    private JSlider firstSlider;
    private JSlider secondSlider;
    private JSlider thirdSlider;
    private JSlider fourthSlider;
    private JSlider fifthSlider;
    private JSlider sixthSlider;
    private JPanel parameterPanel;
    private JPanel timePanel;
    private JSlider timeSlider;

    /**
     * Create the frame.
     */
    public ViewerDialog(AppContext3 context, Item2 element) {

        if (element == null) {
            return;
        }

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setBounds(100, 100, 700, 300);
        setPreferredSize(new Dimension(700, 700));
        contentPanel = new JPanel();
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        setContentPane(contentPanel);
        contentPanel.setLayout(new MigLayout("", strings[20], strings[11]));
        setAlwaysOnTop(true);

        app = context.getController();
        node = element;
        entity = node.getTarget();

        if (entity == null) // Защита
            return;

        if (node == null) // Защита
            return;

        mainPanel = new JPanel();
        mainPanel.setLayout(new MigLayout("", strings[1], strings[15]));
        contentPanel.add(mainPanel, strings[0]);

        infoPanel = new JPanel();
        infoPanel.setLayout(new MigLayout("", strings[1], strings[13]));
        infoPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[6], TitledBorder.CENTER, TitledBorder.TOP, null, null));
        mainPanel.add(infoPanel, strings[0]);

        JLabel lblName = new JLabel(strings[21]);
        infoPanel.add(lblName, strings[32]);

        JLabel lblDescription = new JLabel(entity.getDisplayName());
        infoPanel.add(lblDescription, strings[17]);

        JButton buttonActivate = new JButton(strings[2]);
        buttonActivate.addActionListener(e -> {

            String[] launchArgs = TaskManagerFrame.getLaunchArgs();

            Sandbox.Transform t = new Sandbox.Transform();
            t.setIdentity();
            entity.applyTransform(t, entity.getCoordinateSystem(), true, true, true, true);

            if (entity instanceof Item) {
                app.getWorkspace().prepare((Item) entity);
                if (app.getWorkspace().getActiveWindow() == null)
                    return;
                app.getWorkspace().show((Item) entity, app.getWorkspace().getActiveWindow(), null);

                if (launchArgs == null)
                    return;
            }
            if (entity instanceof Document2) {
                if (app.getWorkspace().getActiveWindow() == null)
                    return;
                app.getWorkspace().show((Document2) entity, app.getWorkspace().getActiveWindow());
            }
        });
        infoPanel.add(buttonActivate, strings[23]);

        JButton buttonRefresh = new JButton(strings[30]);
        buttonRefresh.addActionListener(e -> {
            resetSliders();
        });
        infoPanel.add(buttonRefresh, strings[18]);


        parameterPanel = new JPanel();
        parameterPanel.setLayout(new MigLayout("", strings[1], strings[13]));
        parameterPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[25], TitledBorder.CENTER, TitledBorder.TOP, null, null));
        mainPanel.add(parameterPanel, strings[24]);

        RowValues xValues = node.getAxisSettings().first;
        RowValues yValues = node.getAxisSettings().second;
        RowValues zValues = node.getAxisSettings().third;
        RowValues rotValues = node.getAxisSettings().fourth;
        RowValues scaleValues = node.getAxisSettings().fifth;
        RowValues timeValues = node.getAxisSettings().sixth;

        IntAccumulator index = new IntAccumulator(0);

        firstSlider = createParameterSlider(xValues, index);
        secondSlider = createParameterSlider(yValues, index);
        thirdSlider = createParameterSlider(zValues, index);
        fourthSlider = createParameterSlider(rotValues, index);
        fifthSlider = createParameterSlider(scaleValues, index);
        sixthSlider = createParameterSlider(timeValues, index);

        timePanel = new JPanel();
        timePanel.setLayout(new MigLayout("", strings[1], strings[13]));
        timePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[14], TitledBorder.CENTER, TitledBorder.TOP, null, null));
        mainPanel.add(timePanel, strings[12]);

         if (node.getTimeRange() != null) {
            ConfigStore system = node.getCoordinateSystem();
            node.setCoordinateSystem(system);
             timeSlider = createTimeSlider();
        }

        node.initTransform();
        if (node.getTimeRange() != null) {
            node.initTimeline();
        }
        resetSliders();
    }

    private void resetSliders() {
        pivot.set(0f, 0f, 0f);
        rotationAngle = 0;
        if (firstSlider != null) {
            int value = (firstSlider.getMaximum() + firstSlider.getMinimum()) / 2;
            firstSlider.setValue(value);
        }
        if (secondSlider != null) {
            int value = (secondSlider.getMaximum() + secondSlider.getMinimum()) / 2;
            secondSlider.setValue(value);
        }
        if (thirdSlider != null) {
            int value = (thirdSlider.getMaximum() + thirdSlider.getMinimum()) / 2;
            thirdSlider.setValue(value);
        }
        if (fourthSlider != null) {
            int value = (fourthSlider.getMaximum() + fourthSlider.getMinimum()) / 2;
            fourthSlider.setValue(value);
        }
        if (fifthSlider != null) {
            int value = (fifthSlider.getMaximum() + fifthSlider.getMinimum()) / 2;
            fifthSlider.setValue(value);
        }
        if (sixthSlider != null) {
            int value = (sixthSlider.getMaximum() + sixthSlider.getMinimum()) / 2;
            sixthSlider.setValue(value);
        }
        if (timeSlider != null) {
            timeSlider.setValue(0);
        }

        refreshView(true, true); // Пересчёт положения
    }

    private JSlider createTimeSlider() {

        JLabel firstLabel = new JLabel(strings[16]);
        timePanel.add(firstLabel, strings[22]);

        long startMills;
        long finishMills;
        startMills = node.getStartTime().getTimeInMillis();
        finishMills = node.getEndTime().getTimeInMillis();
        long maximumSpanSecond = (finishMills - startMills) / 1000;
        JSlider slider = new JSlider(JSlider.HORIZONTAL, 0, (int) maximumSpanSecond, 0);
        slider.addChangeListener(new TimeSliderListener(this, startMills));
        slider.setMajorTickSpacing((int) maximumSpanSecond / 10);
        slider.setPaintTicks(true);
        slider.setPaintLabels(true);
        timePanel.add(slider, strings[3]);
        return slider;
    }

    private JSlider createParameterSlider(RowValues values, IntAccumulator index) {

        String[] launchArgs = TaskManagerFrame.getLaunchArgs();
        JSlider slider = null;

        if (values.visible && values.enabled) {
            JLabel firstLabel = new JLabel(values.name);
            parameterPanel.add(firstLabel, new StringBuilder(strings[4]).append(index.get()).append(strings[5]).toString());
            int value = (int) (values.min + values.max) / 2;
            slider = new JSlider(JSlider.HORIZONTAL, (int) values.min, (int) values.max, value);

            // Начальное значение параметра по его имени
            initialValues:
            {
                if (values.name.equals(strings[9])) {
                    xValue = (double) value;
                    if (launchArgs == null)
                        break initialValues;
                }
                if (values.name.equals(strings[19])) {
                    yValue = (double) value;
                    if (launchArgs == null)
                        break initialValues;
                }
                if (values.name.equals(strings[7])) {
                    zValue = (double) value;
                    if (launchArgs == null)
                        break initialValues;
                }
                if (values.name.equals(strings[26])) {
                    scaleValue = (double) value;
                    if (launchArgs == null)
                        break initialValues;
                }
                if (values.name.equals(strings[31])) {
                    pitchValue = (double) value;
                    if (launchArgs == null)
                        break initialValues;
                }
                if (values.name.equals(strings[10])) {
                    yawValue = (double) value;
                }
            }
            slider.addChangeListener(new ParameterSliderListener(this, value, values));

            slider.setMajorTickSpacing((int) values.tickSpacing);
            slider.setPaintTicks(true);
            slider.setPaintLabels(true);
            parameterPanel.add(slider, new StringBuilder(strings[28]).append(index.get()).append(strings[29]).toString());
            index.set(index.get() + 1);
        }
        return slider;
    }

    private void refreshView(boolean useBrz, boolean rotateUseNodes) {
        SceneView view = AppContext4.instance().getView();

        Sandbox.Vector3 convertedPivot = view.convert(pivot, true);

        Sandbox.Vector3 scale = new Sandbox.Vector3(1.0, 1.0, 1.0); // Масштаб
        scale = view.convert(scale, true);
        scale.x = Math.abs(scale.x);
        scale.y = Math.abs(scale.y);

        scale.z = Math.abs(scale.z);

        Sandbox.Matrix4 matrix = new Sandbox.Matrix4();
        matrix.setIdentity();

        Sandbox.Transform t = Coords.createTransform(convertedPivot.x, convertedPivot.y, convertedPivot.z, rotationAngle, center.x, center.y, center.z, matrix.m03, matrix.m13, matrix.m23, scale.x, scale.y, scale.z);

        ConfigStore i;
        if (rotateUseNodes) {
            i = node.getCoordinateSystem();
        } else {
            i = entity.getCoordinateSystem();
        }

        entity.applyTransform(t, i, true, true, useBrz, true);

        Sandbox.Transform o = new Sandbox.Transform(FormHelper.resolveSelection(i, entity));
        calculatePartCoordinates(node, t, o, useBrz);
    }

    /**
     * Преобразование
     */
    private void calculatePartCoordinates(Item2 parent, Sandbox.Transform transform, Sandbox.Transform origin, boolean useBrz) {

        String[] launchArgs = TaskManagerFrame.getLaunchArgs();

        ArrayList children = parent.getChildren();
        if (children == null || children.size() <= 0) {
            return;
        }

        Body slice = parent.getTarget().getBody();

        Sandbox.Transform overallTransform = new Sandbox.Transform();

        for (Item2 part : (ArrayList<Item2>) children) {
            Row2 row = (Row2) part.getRows().get(0);
            boolean hidden = row.isHidden();

            CoordinateTarget target = part.getTarget();

            if (hidden) {

                Sandbox.Point3 partPivot = target.getBody().getOrigin();
                double dist = slice.distanceTo(partPivot.x, partPivot.y, partPivot.z);

                if (dist > 0.1 && launchArgs == null) {
                    continue;
                }

                if (row.isHidden()) {
                    if (JOptionPane.showConfirmDialog(this, strings[8], strings[27], JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                        row.setHidden(false);
                    }
                }
            }

            overallTransform.setIdentity();

            ConfigStore partTransform = target.getCoordinateSystem(); // Текущий transform
            Sandbox.Transform partOriginTransform = new Sandbox.Transform(FormHelper.resolveSelection(partTransform, target));

            overallTransform.mul(origin);
            overallTransform.mul(transform);

            Sandbox.Transform originAbsPart = new Sandbox.Transform(origin);
            originAbsPart.invert();

            if (originAbsPart != null) {
                overallTransform.mul(originAbsPart);
            }

            calculatePartCoordinates(part, overallTransform, origin, useBrz);
            overallTransform.mul(partOriginTransform);

            target.applyTransform(overallTransform, partTransform, false, true, useBrz, true);
        }
    }

    /** Takes a parameter slider's value (moved off its middle) into the dialog and places the item anew. */
    static class ParameterSliderListener implements javax.swing.event.ChangeListener {
        private final ViewerDialog dialog;
        private final int middle;
        private final RowValues values;

        ParameterSliderListener(ViewerDialog dialog, int middle, RowValues values) {
            this.dialog = dialog;
            this.middle = middle;
            this.values = values;
        }

        @Override
        public void stateChanged(javax.swing.event.ChangeEvent e) {
            int value = ((JSlider) e.getSource()).getValue();
            double offset = value - middle;
            if (values.name.equals(strings[9])) {
                dialog.xValue = value;
                dialog.pivot.x = offset;
            } else if (values.name.equals(strings[19])) {
                dialog.yValue = value;
                dialog.pivot.y = offset;
            } else if (values.name.equals(strings[7])) {
                dialog.zValue = value;
                dialog.pivot.z = offset;
            } else if (values.name.equals(strings[26])) {
                dialog.scaleValue = value;
            } else if (values.name.equals(strings[31])) {
                dialog.pitchValue = value;
            } else if (values.name.equals(strings[10])) {
                dialog.yawValue = value;
                dialog.rotationAngle = Math.toRadians(offset);
            }
            dialog.refreshView(true, true);
        }
    }

    /** Takes the time slider's seconds from the start as the item's current time and places it there. */
    static class TimeSliderListener implements javax.swing.event.ChangeListener {
        private final ViewerDialog dialog;
        private final long startMills;

        TimeSliderListener(ViewerDialog dialog, long startMills) {
            this.dialog = dialog;
            this.startMills = startMills;
        }

        @Override
        public void stateChanged(javax.swing.event.ChangeEvent e) {
            dialog.node.setTime(startMills + ((JSlider) e.getSource()).getValue() * 1000L);
            dialog.node.initTransform();
            dialog.refreshView(true, true);
        }
    }

    private static final String[] strings;

    static {
        String[] decoded = new String[33];
        int count = 0;
        String encoded = "p_[)f\u0007K`_U.>\u001e\u0008Lpo9lD\u001cJ\u0008VN@7hJ\u001fr\u000etHX2>\u001aK'\u0001S,q\\\u0013\u0007tHX2>\u001bK\u0010;LX7yE\u00137YF?wG\u0002yJ\u0004^YQ3\u0001M)CE]->[\neY\u00147m\u000b\u0003~IP;p\u000b\u0002y\r@6{\u000b\u001d~HCp>x\u0003xZ\u00147j\u0014\u0001O\u0003NLC\u0006LJF1iv\u000bp_[)f\u0007K`_U.\u0002Lp\u0004CDY;\u0006Lpo\u0003Ev\u0009CDY;>\u0003\u0018>\u0017\u000etHX2>\u001aK'\u0001S,q\\\u0013\u0008tHX2>\u001aK&\u0001N\u0006LJF1iv\u0005YLY;$\u0008tHX2>\u001bK'\u0008tHX2>\u001bK&\u000bp_[)f\u0007K`_U.";
        int encodedLength = "p_[)f\u0007K`_U.>\u001e\u0008Lpo9lD\u001cJ\u0008VN@7hJ\u001fr\u000etHX2>\u001aK'\u0001S,q\\\u0013\u0007tHX2>\u001bK\u0010;LX7yE\u00137YF?wG\u0002yJ\u0004^YQ3\u0001M)CE]->[\neY\u00147m\u000b\u0003~IP;p\u000b\u0002y\r@6{\u000b\u001d~HCp>x\u0003xZ\u00147j\u0014\u0001O\u0003NLC\u0006LJF1iv\u000bp_[)f\u0007K`_U.\u0002Lp\u0004CDY;\u0006Lpo\u0003Ev\u0009CDY;>\u0003\u0018>\u0017\u000etHX2>\u001aK'\u0001S,q\\\u0013\u0008tHX2>\u001aK&\u0001N\u0006LJF1iv\u0005YLY;$\u0008tHX2>\u001bK'\u0008tHX2>\u001bK&\u000bp_[)f\u0007K`_U.".length();
        char chunkLength = '\r';
        int position = -1;
        outer:
        while (true) {
            int key = 5;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int charIndex = 0;
                int limit = charCount;
                char[] buffer = chars;
                int chunkKey = key;
                int checkEnd;
                if (charCount <= 1) {
                    checkEnd = 0;
                } else {
                    checkEnd = 1;
                }
                while (true) {
                    if (checkEnd != 0) {
                        if (limit <= charIndex) {
                            String value = new String(buffer).intern();
                            switch (currentMode) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(position);
                                        break;
                                    }
                                    strings = decoded;
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < encodedLength) {
                                        chunkLength = encoded.charAt(position);
                                        continue outer;
                                    }
                                    encoded = "<7=D\u00085d\u0009$<\u0005?5.I\u0000\u000b$?+A\u0000>0\u001c7=Q\u0007\u000f3#IEa0\u0006@1=J\u0012(\u0005>3<@\u0011\u0005<?;F\r\u0008\u000f3#IE`0\\";
                                    encodedLength = "<7=D\u00085d\u0009$<\u0005?5.I\u0000\u000b$?+A\u0000>0\u001c7=Q\u0007\u000f3#IEa0\u0006@1=J\u0012(\u0005>3<@\u0011\u0005<?;F\r\u0008\u000f3#IE`0\\".length();
                                    chunkLength = '\n';
                                    position = -1;
                                    break;
                            }
                            key = 126;
                            position++;
                            chunk = encoded.substring(position, position + chunkLength);
                            mode = 0;
                            break;
                        }
                        checkEnd = 0;
                        continue;
                    }
                    int xorKey = chunkKey;
                    char[] target = buffer;
                    int targetIndex = charIndex;
                    while (true) {
                        char original = target[targetIndex];
                        int mask;
                        switch (charIndex % 7) {
                            case 0:
                                mask = 18;
                                break;
                            case 1:
                                mask = 40;
                                break;
                            case 2:
                                mask = 49;
                                break;
                            case 3:
                                mask = 91;
                                break;
                            case 4:
                                mask = 27;
                                break;
                            case 5:
                                mask = 46;
                                break;
                            default:
                                mask = 110;
                                break;
                        }
                        target[targetIndex] = (char) (original ^ (xorKey ^ mask));
                        charIndex++;
                        if (chunkKey != 0) {
                            checkEnd = 1;
                            break;
                        }
                        xorKey = chunkKey;
                        target = buffer;
                        targetIndex = chunkKey;
                    }
                }
            }
        }
    }
}
