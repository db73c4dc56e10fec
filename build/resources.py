#!/usr/bin/env python3
"""Resource steps of build/prepare.sh.

resources.py TARGET          makes the AARs' values readable by aapt 1, copies src/main/res to
                             TARGET/res with a values/public.xml that pins each resource res/
                             defines to the id that the committed R classes give it, and writes
                             TARGET/ids with every @+id/ of the app and the AARs.
resources.py TARGET --check  compares the ids aapt gave with the committed R classes; exits 1 on
                             a difference.
"""
import glob, os, re, shutil, sys
from xml.sax.saxutils import quoteattr

target = sys.argv[1]
JAVA = 'src/main/java/com/telrolio'
APPS = ['ydkj', 'base', 'social', 'socialbase', 'catchx', 'sonarx', 'update']
# the committed R classes give ids in hex (0x7f...) or in decimal
CONST = re.compile(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);')


def r_constants(path):
    """{(type, name): id} of one R.java, styleables left out."""
    out, kind = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = CONST.search(line)
        if m and kind != 'styleable':
            out[(kind, m.group(1))] = int(m.group(2), 0)
    return out


committed = {}
for app in APPS:
    for key, value in r_constants(f'{JAVA}/{app}/R.java').items():
        if committed.setdefault(key, value) != value:
            sys.exit(f'committed R classes disagree on {key}')

# what src/main/res defines
defined = set()
VALUE_TYPES = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'bool': 'bool',
               'integer': 'integer', 'array': 'array', 'string-array': 'array', 'integer-array': 'array',
               'attr': 'attr', 'plurals': 'plurals', 'fraction': 'fraction'}
for d in glob.glob('src/main/res/*'):
    kind = os.path.basename(d).split('-')[0]
    for f in glob.glob(f'{d}/*'):
        if kind != 'values':
            defined.add((kind, os.path.basename(f).split('.')[0]))
            continue
        text = open(f, encoding='utf-8').read()
        for tag, name in re.findall(r'<([\w-]+)\s[^>]*?name="([^"]+)"', text):
            if tag == 'item':
                m = re.search(r'<item\s[^>]*?type="(\w+)"[^>]*?name="%s"|<item\s[^>]*?name="%s"[^>]*?type="(\w+)"'
                              % (re.escape(name), re.escape(name)), text)
                if m:
                    defined.add((m.group(1) or m.group(2), name))
            elif tag in VALUE_TYPES and not name.startswith('android:'):
                defined.add((VALUE_TYPES[tag], name))
app_ids = set()
for f in glob.glob('src/main/res/*/*.xml'):
    app_ids.update(re.findall(r'@\+id/(\w+)', open(f, encoding='utf-8').read()))
defined.update(('id', i) for i in app_ids)

defined_r = {(t, n.replace('.', '_')) for t, n in defined}

if '--check' in sys.argv:
    made = r_constants(f'{target}/gen/com/telrolio/ydkj/R.java')
    wrong = [f'{t}/{n}: committed {committed[(t, n)]:#x}, aapt {v:#x}'
             for (t, n), v in sorted(made.items()) if (t, n) in committed and committed[(t, n)] != v and (t, n) in defined_r]
    if wrong:
        sys.exit('resource ids differ from the committed R classes:\n  ' + '\n  '.join(wrong))
    sys.exit(0)

# AAR values in aapt 1's forms
for f in glob.glob(f'{target}/aar-res/*/res/values*/*.xml'):
    text = open(f, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
    new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:)', r'<attr \1', new)
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)

# every @+id/ of the app and the AARs, declared once
ids = set()
for f in glob.glob('src/main/res/*/*.xml') + glob.glob(f'{target}/aar-res/*/res/*/*.xml'):
    ids.update(re.findall(r'@\+id/(\w+)', open(f, encoding='utf-8', errors='replace').read()))
with open(f'{target}/ids/values/ids.xml', 'w') as out:
    out.write('<resources>\n' + ''.join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + '</resources>\n')

res = f'{target}/res'
shutil.rmtree(res, ignore_errors=True)
shutil.copytree('src/main/res', res)
os.makedirs(f'{res}/values', exist_ok=True)
pins = sorted((t, n) for t, n in defined if (t, n.replace('.', '_')) in committed)
with open(f'{res}/values/public.xml', 'w') as out:
    out.write('<resources>\n')
    for i in sorted(i for i in app_ids if ('id', i) in committed):
        out.write(f'  <item type="id" name="{i}"/>\n')
    for t, n in pins:
        # aapt 1 wants attr first: attr and anim swap their type ids here and back in swaptypes.py
        pin = committed[(t, n.replace('.', '_'))]
        if t in ('attr', 'anim'):
            pin ^= (0x01 ^ 0x04) << 16
        out.write(f'  <public type="{t}" name={quoteattr(n)} id="{pin:#010x}"/>\n')
    out.write('</resources>\n')
