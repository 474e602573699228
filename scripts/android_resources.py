#!/usr/bin/env python3
"""Build step (exec-maven-plugin, generate-sources): unpacks the AAR dependencies,
puts their classes on the class path (the test-only ones in target/aar-test-classes, which surefire adds), runs aapt to make R and target/resources.ap_,
and writes the test_config.properties that lets Robolectric load the app's resources."""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(base, 'target')
aars = os.path.join(target, 'aars')
unpacked = os.path.join(target, 'aar-unpacked')
classes = os.path.join(target, 'classes')
test_classes = os.path.join(target, 'test-classes')
aar_test_classes = os.path.join(target, 'aar-test-classes')
TEST_ONLY = ('androidx.test', 'espresso-idling-resource')

res_dirs, packages = [], []
shutil.rmtree(unpacked, ignore_errors=True)
for aar in sorted(glob.glob(os.path.join(aars, '*.aar'))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    dest = aar_test_classes if any(t in name for t in TEST_ONLY) else classes
    jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(dest, [n for n in z.namelist() if not n.startswith('META-INF/')])
    if dest is aar_test_classes:
        continue
    res = os.path.join(out, 'res')
    if os.path.isdir(res) and any(os.scandir(res)):
        res_dirs.append(res)
        manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        if pkg not in packages:
            packages.append(pkg)

manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
assets = os.path.join(base, 'src/main/assets')
r_dir = os.path.join(target, 'generated-sources/r')
os.makedirs(r_dir, exist_ok=True)
ap = os.path.join(target, 'resources.ap_')
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
       '-S', os.path.join(base, 'src/main/res')]
for r in res_dirs:
    cmd += ['-S', r]
cmd += ['-A', assets, '-I', '/usr/share/android-framework-res/framework-res.apk',
        '-J', r_dir, '-F', ap]
if packages:
    cmd += ['--extra-packages', ':'.join(packages)]
subprocess.run(cmd, check=True)

cfg_dir = os.path.join(test_classes, 'com/android/tools')
os.makedirs(cfg_dir, exist_ok=True)
with open(os.path.join(cfg_dir, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\n' % manifest)
    f.write('android_resource_apk=%s\n' % ap)
    f.write('android_merged_assets=%s\n' % assets)
    f.write('android_custom_package=com.cyvatra.youchi\n')
