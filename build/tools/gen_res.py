#!/usr/bin/env python3
"""Generate src/main/res from the R.<type>.<name> references in src/main/java.

Reads the code only; writes res/ (layouts, values, drawables, menus, anims, ...).
Library resources (the AARs' res that build/prepare.sh unpacks into target/aar-x) are used only to
skip names a library already provides (e.g. R.attr.mapType, R.id.design_bottom_sheet).
Run build/tools/gen-res.sh (writes target/tools/report.json).
"""
import os, re, sys, json, zlib, struct, shutil, hashlib, colorsys, glob
from collections import defaultdict, OrderedDict, Counter

ROOT = os.path.abspath(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..'))
HERE = os.path.join(ROOT, 'target', 'tools'); os.makedirs(HERE, exist_ok=True)
SRC = ROOT + '/src/main/java'
RES = ROOT + '/src/main/res'
PKG = 'com.gz.vitalwires'

# ---------------------------------------------------------------- source loading
def strip_comments(t):
    # blank out comments, keep offsets and string literals
    out = []; i = 0; n = len(t)
    while i < n:
        c = t[i]
        if c == '"':
            if t.startswith('"""', i):
                j = t.find('"""', i + 3); j = n if j < 0 else j + 3
            else:
                j = i + 1
                while j < n and t[j] != '"' and t[j] != '\n':
                    j += 2 if t[j] == '\\' else 1
                j += 1
            out.append(t[i:j]); i = j
        elif c == "'" :
            m = re.match(r"'(\\.|[^'\\\n]){1,8}'", t[i:i + 12])
            if m: out.append(m.group(0)); i += len(m.group(0))
            else: out.append(c); i += 1
        elif t.startswith('//', i):
            j = t.find('\n', i); j = n if j < 0 else j
            out.append(' ' * (j - i)); i = j
        elif t.startswith('/*', i):
            j = t.find('*/', i + 2); j = n if j < 0 else j + 2
            out.append(re.sub(r'[^\n]', ' ', t[i:j])); i = j
        else:
            out.append(c); i += 1
    return ''.join(out)

files = {}          # path -> text (comments blanked)
for root, _, fs in os.walk(SRC):
    for f in fs:
        if f.endswith('.java') or f.endswith('.kt'):
            p = os.path.join(root, f)
            files[p] = strip_comments(open(p, encoding='utf-8', errors='replace').read())

def class_key(p):
    d, f = os.path.split(p)
    return os.path.join(d, f.split('.')[0])

groups = defaultdict(list)
for p in sorted(files): groups[class_key(p)].append(p)
# one text per class (pieces A.java, A.2.java ... joined)
ctext = {k: '\n'.join(files[p] for p in ps) for k, ps in groups.items()}
cpkg = {}
for k, t in ctext.items():
    m = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
    cpkg[k] = m.group(1) if m else ''
simple_to_fq = defaultdict(set)   # app classes (incl. nested declarations in the files)
for k, t in ctext.items():
    for m in re.finditer(r'\b(?:class|interface|object)\s+([A-Z]\w*)', t):
        simple_to_fq[m.group(1)].add(cpkg[k] + '.' + m.group(1) if m.group(1) == os.path.basename(k) else cpkg[k] + '.' + m.group(1))

# ---------------------------------------------------------------- references
REF = re.compile(r'(?:(?<![\w.])|(?<=com\.gz\.vitalwires\.))R\.([a-z]+)\.(\w+)')
refs = defaultdict(set)
for k, t in ctext.items():
    media = re.search(r'^import androidx\.media\.R\b', t, re.M)
    for m in REF.finditer(t):
        if media and t[max(0, m.start() - 20):m.start()].endswith('vitalwires.') is False and not t[max(0, m.start() - 20):m.start()].endswith('vitalwires.'):
            continue
        refs[m.group(1)].add(m.group(2))

# ---------------------------------------------------------------- library resources
lib = defaultdict(set)
for d in glob.glob(os.path.join(ROOT, 'target', 'aar-x', '*', 'res', '*')):
    folder = os.path.basename(d); rtype = folder.split('-')[0]
    if rtype == 'values':
        for f in glob.glob(os.path.join(d, '*.xml')):
            x = open(f, encoding='utf-8').read()
            for m in re.finditer(r'<(string|color|dimen|style|attr|integer|bool|array|string-array|integer-array|plurals|item|declare-styleable)\b([^>]*)>', x):
                tag, attrs = m.group(1), m.group(2)
                nm = re.search(r'\bname="([^"]+)"', attrs)
                if not nm: continue
                name = nm.group(1).replace('.', '_')
                if name.startswith('android:'): continue
                if tag == 'item':
                    ty = re.search(r'\btype="([^"]+)"', attrs)
                    if ty: lib[ty.group(1)].add(name)
                elif tag in ('string-array', 'integer-array'): lib['array'].add(name)
                elif tag == 'declare-styleable': lib['styleable'].add(name)
                else: lib[tag].add(name)
    else:
        for f in os.listdir(d):
            lib[rtype].add(f.split('.')[0])
        if rtype in ('layout', 'menu'):
            for f in glob.glob(os.path.join(d, '*.xml')):
                for m in re.finditer(r'@\+id/(\w+)', open(f, encoding='utf-8').read()):
                    lib['id'].add(m.group(1))

# ---------------------------------------------------------------- helpers for parsing
def match_paren(t, i):
    """t[i] == '(' -> index of matching ')'"""
    depth = 0; n = len(t); j = i
    while j < n:
        c = t[j]
        if c == '"':
            j += 1
            while j < n and t[j] != '"':
                j += 2 if t[j] == '\\' else 1
        elif c in '([{': depth += 1
        elif c in ')]}':
            depth -= 1
            if depth == 0: return j
        j += 1
    return n - 1

def split_args(s):
    args = []; depth = 0; cur = ''; i = 0
    while i < len(s):
        c = s[i]
        if c == '"':
            j = i + 1
            while j < len(s) and s[j] != '"':
                j += 2 if s[j] == '\\' else 1
            cur += s[i:j + 1]; i = j + 1; continue
        if c in '([{<' and not (c == '<' and False): depth += 1 if c != '<' else 0
        if c in ')]}': depth -= 1
        if c == ',' and depth == 0:
            args.append(cur); cur = ''
        else: cur += c
        i += 1
    if cur.strip(): args.append(cur)
    return [a.strip() for a in args]

def enclosing_open(t, i):
    """index of the unmatched '(' before position i"""
    depth = 0; j = i - 1
    while j >= 0:
        c = t[j]
        if c in ')]}': depth += 1
        elif c in '([{':
            if depth == 0: return j if c == '(' else -1
            depth -= 1
        elif c == ';' and depth == 0: return -1
        j -= 1
    return -1

def imports_of(t):
    imp = {}
    for m in re.finditer(r'^\s*import\s+([\w.]+)\.([A-Z]\w*)\s*(?:as\s+(\w+))?\s*;?\s*$', t, re.M):
        imp[m.group(3) or m.group(2)] = m.group(1) + '.' + m.group(2)
    return imp

WIDGET_PKGS = {
    'android.widget', 'android.view', 'android.webkit'}
ANDROID_WIDGETS = set('''TextView EditText Button ImageView ImageButton LinearLayout RelativeLayout FrameLayout
ScrollView HorizontalScrollView ListView GridView Spinner CheckBox RadioButton RadioGroup Switch ToggleButton
ProgressBar SeekBar RatingBar WebView TableLayout TableRow VideoView SearchView AutoCompleteTextView
MultiAutoCompleteTextView CheckedTextView ExpandableListView ViewFlipper ViewAnimator DatePicker TimePicker
NumberPicker CalendarView Chronometer TextClock GridLayout Space View ViewGroup ViewStub SurfaceView TextureView
ImageSwitcher TextSwitcher ViewSwitcher QuickContactBadge AbsListView AdapterView CompoundButton Toolbar
AbsoluteLayout ZoomButton MediaController'''.split())
ABSTRACT = {'ViewGroup': 'LinearLayout', 'AbsListView': 'ListView', 'AdapterView': 'ListView',
            'CompoundButton': 'CheckBox', 'ViewAnimator': 'ViewFlipper', 'AbsSpinner': 'Spinner',
            'AbsSeekBar': 'SeekBar', 'ViewSwitcher': 'ViewFlipper'}
ANDROID_PKG_OF = {}  # short name -> full for android.view types
for s in ('View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'): ANDROID_PKG_OF[s] = 'android.view.' + s
ABSTRACT_FQ = {'androidx.appcompat.widget.LinearLayoutCompat': None}

def resolve_type(simple, k):
    """simple type name used in class k -> XML tag"""
    if not simple: return None
    simple = simple.strip().rstrip('?').rstrip('!')
    simple = re.sub(r'<.*', '', simple)
    if '.' in simple and simple.split('.')[0][0].islower():
        fq = simple
    else:
        base = simple.split('.')[0]
        imp = imports_of(ctext[k])
        if base in imp:
            fq = imp[base] + simple[len(base):]
        elif base in ANDROID_WIDGETS:
            fq = ANDROID_PKG_OF.get(base, 'android.widget.' + base)
        else:
            cands = simple_to_fq.get(base, set())
            same = [c for c in cands if c.rsplit('.', 1)[0] == cpkg[k]]
            if same: fq = same[0]
            elif len(cands) == 1: fq = next(iter(cands))
            elif cands: fq = sorted(cands)[0]
            else: return None
    pk, sn = fq.rsplit('.', 1)
    if pk in WIDGET_PKGS:
        sn = ABSTRACT.get(sn, sn)
        return sn
    return fq

VIEWISH = re.compile(r'(View|Layout|Text|Button|Bar|Box|Spinner|Picker|Group|Pager|Toolbar|Image|Edit|Switch|Chip|Card|Fab|Scroll|List|Grid|Web|Tab|Slider|Menu|Navigation|Badge|Compat|Container|Drawer|Sheet|Canvas|Surface|Seek|Ring|Stub|Space|Lottie|Signature|Pad|Calendar|Field)')

def is_view_type(tag):
    if tag is None: return False
    sn = tag.rsplit('.', 1)[-1]
    if '.' not in tag: return True
    if tag.startswith('com.gz.vitalwires.') and re.search(r'class\s+%s\s+extends\s+(?:ViewGroup|View)\b' % sn, ctext.get(os.path.join(SRC, *tag.split('.')), '')):
        return True   # the app's own view classes, whatever their names
    return bool(VIEWISH.search(sn)) and not sn.endswith(('Behavior', 'Binding', 'Adapter', 'Callback', 'Watcher', 'Manager', 'Task', 'Listener', 'Holder', 'Helper', 'Fragment', 'Activity', 'Model', 'Dialog'))

def type_rank(tag):
    if tag.startswith('fragment:'): return 9
    if tag.startswith('include:'): return 10       # see emit_binding: a nested binding held twice
    sn = tag.rsplit('.', 1)[-1]
    if sn == 'View': return 0
    if sn in ('LinearLayout',) and tag == 'LinearLayout': return 1
    if '.' not in tag and sn in ('TextView', 'ImageView', 'FrameLayout', 'EditText', 'Button', 'RelativeLayout'): return 2
    return 3

CONTAINER_SHORT = {'ScrollView', 'HorizontalScrollView', 'RadioGroup', 'TableRow', 'TableLayout', 'ViewFlipper', 'Toolbar'}
def is_container(tag):
    sn = tag.rsplit('.', 1)[-1]
    if sn in ('ListView', 'GridView', 'RecyclerView', 'Spinner', 'ExpandableListView', 'ViewPager', 'ViewPager2', 'WebView', 'SearchView', 'AppCompatSpinner', 'TabLayout', 'NavigationView', 'BottomNavigationView', 'DatePicker', 'TimePicker', 'CalendarView', 'NumberPicker', 'MapView', 'PlayerView', 'StyledPlayerView', 'ChipGroup'):
        return sn == 'ChipGroup'
    return sn.endswith('Layout') or sn in CONTAINER_SHORT or sn.endswith('ScrollView') or sn.endswith('CardView') or sn in ('Toolbar', 'ViewGroup')

def is_scroll(tag):
    return tag.rsplit('.', 1)[-1] in ('ScrollView', 'HorizontalScrollView', 'NestedScrollView')

# ---------------------------------------------------------------- layout model
class Node:
    def __init__(self, vid, tag):
        self.id = vid; self.types = Counter(); self.children = OrderedDict(); self.parent = None
        if tag: self.types[tag] += 1
    def tag(self):
        if not self.types: return 'View'
        best = sorted(self.types.items(), key=lambda kv: (-type_rank(kv[0]), -kv[1]))
        return best[0][0]

layouts = OrderedDict()   # name -> {'root': Counter, 'nodes': {id: Node}, 'top': OrderedDict}
def L(name):
    if name not in layouts:
        layouts[name] = {'root': Counter(), 'nodes': {}, 'top': OrderedDict(), 'src': set()}
    return layouts[name]

def add_view(lname, vid, tag, parent_id=None, src=None):
    lay = L(lname)
    if src: lay['src'].add(src)
    nd = lay['nodes'].get(vid)
    if nd is not None and src in ('binding', 'code') and parent_id and nd.parent is not None and nd.parent.id != parent_id:
        # the same included layout bound (or an id looked up) under several parents: each parent holds its own copy
        vid, nd = parent_id + '/' + vid, lay['nodes'].get(parent_id + '/' + vid)
        if nd is None:
            nd = Node(vid.split('/')[-1], None); lay['nodes'][vid] = nd
            p = lay['nodes'][parent_id]; p.children[vid] = nd; nd.parent = p
    if nd is None:
        nd = Node(vid, None); lay['nodes'][vid] = nd
        if parent_id and parent_id in lay['nodes'] and parent_id != vid:
            p = lay['nodes'][parent_id]; p.children[vid] = nd; nd.parent = p
        else:
            lay['top'][vid] = nd
    if tag: nd.types[tag] += 1
    return nd

# ---- 1. Binding classes
bindings = {}   # binding simple name -> {'layout', 'root', 'views': [(id, tag, nested_binding)]}
for k, t in ctext.items():
    b = os.path.basename(k)
    if not ((k.startswith(os.path.join(SRC, 'unnamed')) or '/databinding/' in k) and re.search(r'implements\s+ViewBinding', t)):
        continue
    info = {'layout': None, 'root': None, 'views': []}
    m = re.search(r'inflate\(\s*R\.layout\.(\w+)', t)
    if m: info['layout'] = m.group(1)
    m = re.search(r'private\s+final\s+(\w+)\s+root\w*\s*;', t)
    if m: info['root'] = resolve_type(m.group(1), k)
    cur_id = None; var_id = {}; var_type = {}
    for m in re.finditer(r'\bid\s*=\s*(?:androidx\.media\.)?R\.id\.(\w+)\s*;|(?:final\s+)?(\w+)\s+(\w+)\s*=\s*(?:\(\s*(\w+)\s*\)\s*)?(?:ViewBindings\.findChildViewById|\w+\.findViewById)\(\s*\w+\s*,?\s*(?:(R\.id\.\w+)|id)?\s*\)|(\w+Binding\d*)\.bind\(\s*(\w+)\s*\)|\(\s*(\w+)\s*\)\s*(?:view|inflate|rootView|root)\s*;', t):
        if m.group(1):
            cur_id = m.group(1)
        elif m.group(3):
            ty = m.group(4) or m.group(2)
            rid = m.group(5)[5:] if m.group(5) else cur_id
            if rid is None: continue
            var_id[m.group(3)] = rid
            tag = resolve_type(ty, k) if ty != 'View' else 'View'
            info['views'].append([rid, tag, None])
        elif m.group(6):
            v = m.group(7)
            if v in var_id:
                for e in info['views']:
                    if e[0] == var_id[v]: e[2] = m.group(6)
        elif m.group(8):
            if not info['root']: info['root'] = resolve_type(m.group(8), k)
    # findViewById form without ViewBindings: (Type) rootView.findViewById(R.id.x)
    for m in re.finditer(r'\(\s*(\w+)\s*\)\s*\w+\.findViewById\(\s*R\.id\.(\w+)\s*\)', t):
        if not any(e[0] == m.group(2) for e in info['views']):
            info['views'].append([m.group(2), resolve_type(m.group(1), k), None])
    # the field it sets so (this.editRetailerIcon = (ImageView) rootView.findViewById(R.id.iv_edit_retailer))
    for m in re.finditer(r'this\.(\w+)\s*=\s*\(\s*\w+\s*\)\s*\w+\.findViewById\(\s*R\.id\.(\w+)\s*\)', t):
        var_id.setdefault(m.group(1), m.group(2))
    info['fields'] = var_id
    # the binding's own fields (this.cuesText = appCompatTextView2): the ids a screen reaches as binding.cuesText
    info['public'] = {f: var_id[v] for f, v in re.findall(r'\bthis\.(\w+)\s*=\s*(\w+)\s*;', t) if v in var_id}
    bindings[b] = info

def emit_binding(lname, binfo, parent_id=None, depth=0):
    # a binding that nests the same binding more than once (FragmentItemBinding's search_layout and
    # search_bar) gets each as an <include> of that binding's layout, as view binding reads them:
    # inlined, the second copy's views would share the first one's ids and not be found under it
    twice = Counter(n for _, _, n in binfo['views'] if n)
    for vid, tag, nested in binfo['views']:
        if nested and nested in bindings and twice[nested] > 1 and bindings[nested]['layout']:
            add_view(lname, vid, 'include:' + bindings[nested]['layout'], parent_id, 'binding')
        elif nested and nested in bindings and depth < 3:
            nb = bindings[nested]
            add_view(lname, vid, nb['root'] or 'LinearLayout', parent_id, 'binding')
            emit_binding(lname, nb, vid, depth + 1)
        else:
            add_view(lname, vid, tag if tag else 'View', parent_id, 'binding')

binding_layouts = set()
for b, info in bindings.items():
    if info['layout']:
        lay = L(info['layout']); binding_layouts.add(info['layout'])
        if info['root']: lay['root'][info['root']] += 5
        emit_binding(info['layout'], info)

# a lookup with its id in extra parentheses, findViewById((R.id.x)), is the lookup findViewById(R.id.x)
for k in ctext:
    ctext[k] = re.sub(r'findViewById\(\s*\(\s*((?:com\.gz\.vitalwires\.)?R\.id\.\w+)\s*\)\s*\)', r'findViewById(\1)', ctext[k])

# ---- 2. findViewById in code
LAYREF = re.compile(r'R\.layout\.(\w+)')
lookups_unassigned = []
field_types_global = defaultdict(Counter)
decl_re_java = re.compile(r'(?:private|public|protected|static|final|\s)\s*([A-Z][\w.]*)(?:<[^>]*>)?\s+(\w+)\s*(?:;|=)')
decl_re_kt = re.compile(r'\b(?:var|val)\s+(\w+)\s*:\s*([A-Z][\w.]*)\??')
ctypes = {}
for k, t in ctext.items():
    d = {}
    for m in decl_re_java.finditer(t):
        d.setdefault(m.group(2), m.group(1)); field_types_global[m.group(2)][(m.group(1), k)] += 1
    for m in decl_re_kt.finditer(t):   # a Kotlin declaration wins over a Java-like match across lines
        d[m.group(1)] = m.group(2); field_types_global[m.group(1)][(m.group(2), k)] += 1
    # Java fields declared together: "private EditText a, b, c;"
    for m in re.finditer(r'^[ \t]*(?:(?:private|public|protected|static|final)\s+)*([A-Z][\w.]*)(?:<[^>]*>)?\s+(\w+(?:\s*,\s*\w+)+)\s*;', t, re.M):
        for n in re.split(r'\s*,\s*', m.group(2)):
            d.setdefault(n, m.group(1)); field_types_global[n][(m.group(1), k)] += 1
    ctypes[k] = d

def var_type(name, k):
    ty = ctypes[k].get(name)
    if ty: return ty, k
    c = field_types_global.get(name)
    if c:
        (ty, kk), _ = c.most_common(1)[0]
        return ty, kk
    return None, k

# layout refs per class: (pos, layout, var, kind)
# (a screen's own caching lookup findCachedView<T>(R.id.x) finds its views in the same layout, as findViewCached(R.id.x) does)
FVB = re.compile(r'(?:([\w.!?()\[\]]+?)\s*[?!]*\.)?(?:findViewById|findCachedView|findViewCached)(?:<\s*([\w.]+)\s*>)?\(\s*(?:com\.gz\.vitalwires\.)?R\.id\.(\w+)\s*\)')
class_layouts = {}
for k, t in ctext.items():
    refsL = []
    for m in LAYREF.finditer(t):
        # what is it assigned to / which call
        line_start = t.rfind('\n', 0, m.start()) + 1
        pre = t[line_start:m.start()]
        var = None; kind = 'other'
        mv = re.search(r'(?:(\w+)\s*(?::\s*[\w.?]+)?\s*=\s*)(?:\([\w.]+\)\s*)?[\w.()!?\s"]*?(?:inflate|setContentView)\($|(\w+)\s*[?!]*\.setContentView\($|(\w+)\s*=\s*View\.inflate\([^,]*,\s*$', pre)
        if re.search(r'(?:s|customS)etContentView\(\s*$', pre):
            kind = 'content'
            mv2 = re.search(r'(\w+)\s*[?!]*\.\s*(?:s|customS)etContentView\(\s*$', pre)
            var = mv2.group(1) if mv2 and mv2.group(1) not in ('this', 'super') else ''
        elif mv:
            var = mv.group(1) or mv.group(2) or mv.group(3); kind = 'inflate'
        else:
            mv = re.search(r'(\w+)\s*=\s*[\w.]*\s*$', pre)
            kind = 'inflate' if 'inflate' in pre else 'other'
            if mv: var = mv.group(1)
        refsL.append((m.start(), m.group(1), var, kind))
    # XBinding.inflate(...) in a screen: that binding's layout is the screen's content
    for m in re.finditer(r'(\w+Binding\d*)\.inflate\s*\(', t):
        b = m.group(1)
        if b in bindings and bindings[b]['layout'] and not k.endswith('/' + b):
            mv = re.search(r'(\w+)\s*=\s*$', t[t.rfind('\n', 0, m.start()) + 1:m.start()])
            content = bool(mv) and bool(re.search(r'(?<![\w.])setContentView\(\s*(?:this\.)?%s[!?]*\.(?:root|getRoot\(\))' % mv.group(1), t))
            if mv and not content:   # val rootView = binding.root; setContentView(rootView)
                mr = re.search(r'(\w+)\s*=\s*%s[!?]*\.(?:root|getRoot\(\))' % mv.group(1), t)
                content = bool(mr) and bool(re.search(r'(?<![\w.])setContentView\(\s*%s\s*\)' % mr.group(1), t))
            refsL.append((m.start(), bindings[b]['layout'], '' if content else (mv.group(1) if mv else None), 'content' if content else 'inflate'))
    refsL.sort()
    class_layouts[k] = refsL

def layout_for(k, pos, q):
    refsL = class_layouts[k]
    if not refsL: return None
    qv = (q or '').split('.')[-1].strip('!?()') if q else ''
    # a dialog built on a layout the code inflated (v = inflate(R.layout.x, ..); b.setView(v); d = b.create()): its
    # lookups (d.findViewById) find their views in that layout
    md = re.fullmatch(r'\w+', qv) and re.search(r'\b%s\s*(?::\s*[\w.?]+)?\s*=\s*(\w+)\.create\(\)' % qv, ctext[k])
    mv = md and re.search(r'\b%s\.setView\(\s*(\w+)\s*\)' % md.group(1), ctext[k])
    mi = mv and re.search(r'\b%s\s*=\s*[\w.()\s@]*?inflate\(\s*R\.layout\.(\w+)' % mv.group(1), ctext[k])
    if mi: return mi.group(1)
    # (or given it as its content, d.setContentView(v, params): Utils.showAutomaticTimeDialog's tvGuide and btnOpenSetting)
    mc = re.fullmatch(r'\w+', qv) and [m for m in re.finditer(r'\b%s(?:[!?]*\.setContentView\(\s*([\w.]+)|\s*=[^=])' % qv, ctext[k]) if m.start() < pos]
    mi = mc and mc[-1].group(1) and re.fullmatch(r'\w+', mc[-1].group(1)) and [m for m in re.finditer(r'\b%s\s*=\s*[\w.()!?\s]*?inflate\(\s*R\.layout\.(\w+)' % mc[-1].group(1), ctext[k]) if m.start() < mc[-1].start()]
    if mi: return mi[-1].group(1)
    # (or one given its layout by SharedAdapters.setupDialogView(d, feature, R.layout.x or a variable holding it, ..): the
    # filter rows' date picker and the day summary's (DistributorHistory), whose buttons are date_time_layout's, not the screen's)
    # (the last such before the lookup, where the code gave that dialog no other layout after it)
    ms = [x for x in re.finditer(r'setupDialogView\(\s*%s\s*,\s*[\w.]+\s*,\s*(R\.layout\.)?(\w+)' % qv, ctext[k]) if x.start() < pos] if re.fullmatch(r'\w+', qv) else []
    ms = ms and not any(r[2] == qv and ms[-1].end() < r[0] < pos for r in refsL) and ms[-1]
    ms = ms and (ms if ms.group(1) else re.search(r'\b%s\s*=\s*R\.layout\.(\w+)' % ms.group(2), ctext[k]))
    if ms: return ms.group(ms.re.groups)
    # (or a view an object of the app's makes and hands back, v = o.m(), m inflating R.layout.x: the mail screen's added
    # address row, CheckboxTextView.getTextView()'s email_textview_with_checkbox, holds the views found in it)
    mg = re.fullmatch(r'\w+', qv) and re.search(r'\b%s\s*=\s*(\w+)\.(\w+)\(\s*\)' % qv, ctext[k])
    qt = mg and (var_type(mg.group(1), k)[0] or '').split('.')[-1]
    mm = qt and next((x for kk, u in ctext.items() if os.path.basename(kk) == qt
                      for x in [re.search(r'\b%s\(\s*\)[^{;]*\{[^{}]*?\.inflate\(\s*R\.layout\.(\w+)' % mg.group(2), u)] if x), None)
    if mm: return mm.group(1)
    if qv in ('this', 'activity', 'mActivity', 'context', 'requireActivity', 'getActivity', 'act') or qv.endswith('Activity') or qv.endswith('activity'):
        qv = '' if not any(r[2] == qv for r in refsL) else qv
    cands = [r for r in refsL if (r[2] or '') == qv and r[3] != 'other'] if qv else [r for r in refsL if r[3] == 'content' and not r[2]]
    if not cands and not qv:
        cands = [r for r in refsL if r[3] == 'inflate' and r[2] in ('rootView', 'view', 'root', 'v', 'inflate', 'mView')]
    if not cands: cands = [r for r in refsL if r[3] != 'other'] or refsL
    before = [r for r in cands if r[0] < pos]
    r = before[-1] if before else cands[0]
    return r[1]

def found_view(k, t, var):
    # the layout a screen found var in (var = findViewById(R.id.p)) and the view p there: (layout, p), or (None, None)
    mp = re.search(r'\b' + var + r'\s*=\s*(?:\(\s*\w+\s*\)\s*)?findViewById\(\s*R\.id\.(\w+)\s*\)', t)
    lname = mp and layout_for(k, mp.start(), None)
    if not lname: return None, None
    lay = L(lname)
    return lay, lay['nodes'].get(mp.group(1))

# constructed-by map: class simple name -> (k, pos) where "new X(" / "X(" occurs
ctor_sites = defaultdict(list)
for k, t in ctext.items():
    for m in re.finditer(r'(?:\bnew\s+|(?<![\w.]))([A-Z]\w*)\s*\(', t):
        ctor_sites[m.group(1)].append((k, m.start()))

unplaced = []
var_from_id = {}
type_conflicts = []
# views that code adds to a parent itself after finding them in a layout it inflated with no
# parent (rl.addView(found)); that layout's root (the rule further down)
added_roots = {}
for k, t in ctext.items():
    _infls = [(m.start(), m.group(1), m.group(2)) for m in re.finditer(r'(\w+)\s*=\s*[\w.()\s"]*?inflate\(\s*R\.layout\.(\w+)\s*,\s*null', t)]
    for m in re.finditer(r'(\w+)\s*=\s*(?:\(\s*\w+\s*\)\s*)?(\w+)\.findViewById\(\s*R\.id\.(\w+)\s*\)', t):
        _infl = {v: n for p_, v, n in _infls if p_ < m.start()}
        if m.group(2) in _infl and re.search(r'\.addView\(\s*' + m.group(1) + r'\b', t):
            added_roots[m.group(3)] = _infl[m.group(2)]

for k, t in ctext.items():
    vmap = {}   # var -> (layout, id) for views found earlier
    for m in FVB.finditer(t):
        q, gen, vid = m.group(1), m.group(2), m.group(3)
        if 'findCachedView' in m.group(0) and (q or re.search(r'\.\s*(?:<[\w.]+>)?\s*$', t[max(0, m.start() - 40):m.start()])):
            continue   # another class calling a screen's lookup (x.<T>findCachedView): found in that screen's layout
        if 'findViewCached' in m.group(0) and q and not re.search(r'\bfun\s+findViewCached\b', t):
            continue   # the same for another class calling a screen's findViewCached (fragment.findViewCached)
        mq = re.match(r'\(\s*([A-Z][\w.]*)\s*\)(.+)$', q or '')
        if mq and not gen: gen, q = mq.group(1), mq.group(2)   # "(ImageView)view.findViewById(...)" with no space
        s = m.start()
        line_start = t.rfind('\n', 0, s) + 1
        pre = t[line_start:s]
        post = t[m.end():m.end() + 60]
        ty = gen
        mc = re.search(r'\(\s*([A-Z][\w.]*)\s*\)\s*\(?\s*$', pre)
        if not ty and mc: ty = mc.group(1)
        if not ty or ty == 'View':   # findViewById<View>(R.id.x) as T (T may be written in full)
            ma = re.match(r'\s*(?:as\??)\s+((?:[a-z]\w*\.)*[A-Z][\w.]*)', post)
            if ma: ty = ma.group(1)
        assigned = None
        md = re.search(r'(?:(?:final\s+)?([A-Z][\w.]*)(?:<[^>]*>)?\s+(\w+)|(?:val|var)\s+(\w+)\s*(?::\s*([A-Z][\w.]*)\??)?|([\w.]+))\s*=\s*(?:\([\w.]+\)\s*)?\(?\s*$', pre)
        tk = k
        if md:
            if md.group(2): assigned = md.group(2); ty = ty or md.group(1)
            elif md.group(3): assigned = md.group(3); ty = ty or md.group(4)
            elif md.group(5):
                assigned = md.group(5).split('.')[-1]
                if not ty:
                    ty, tk = var_type(assigned, k)
        if assigned:
            # the code casts the variable on to AppCompat's subtype ((AppCompatImageView) v): the view is one
            mn = re.search(r'\(\s*(AppCompat\w+)\s*\)\s*%s\b(?!\s*[.(\[])' % re.escape(assigned), t)
            if mn and ty and ty != 'View' and mn.group(1).endswith(ty.split('.')[-1]): ty, tk = mn.group(1), k
        tag = resolve_type(ty, tk) if ty else None
        if tag and not is_view_type(tag): tag = None
        # which layout
        lname = None; parent = None
        qv = (q or '').split('.')[-1].strip('!?()') if q else ''
        if qv and qv in vmap:
            lname, parent = vmap[qv]
        if not lname and qv and qv != 'this' and vid in added_roots:
            # looked up in a view the code was handed: a view that code adds to a parent itself
            # after inflating its layout with no parent (see below) is found in that layout
            lname = added_roots[vid]
        if not lname and qv == 'itemView' and re.search(r'class\s+%s\s+extends\s+RecyclerView\.ViewHolder' % os.path.basename(k), t):
            # a view holder class's itemView is the row its adapter inflated where it constructs the holder
            # (not in a file with a nested holder class of the same name)
            for kk, pos in ctor_sites.get(os.path.basename(k), []):
                if kk != k and class_layouts.get(kk) and not re.search(r'class\s+%s\b' % os.path.basename(k), ctext[kk]):
                    lname = layout_for(kk, pos, None); break
        if not lname:
            lname = layout_for(k, s, q)
        if not lname and qv:
            # receiver typed as another class (e.g. a helper given the activity): that class's layout
            qt, _ = var_type(qv, k)
            if qt:
                for kk in [kk for kk in ctext if os.path.basename(kk) == qt.split('.')[-1]]:
                    if class_layouts.get(kk):
                        lname = layout_for(kk, len(ctext[kk]), None); break
        if not lname:
            # class without own layout: look where it is constructed
            cname = os.path.basename(k)
            for kk, pos in ctor_sites.get(cname, []):
                if kk != k and class_layouts.get(kk):
                    lname = layout_for(kk, pos, None); break
        if not lname:
            unplaced.append((os.path.relpath(k, SRC), vid)); continue
        if parent:
            pn = L(lname)['nodes'].get(parent)
            if pn is None or not is_container(pn.tag()):
                if pn is not None and pn.tag() in ('View',):
                    pn.types['LinearLayout'] += 1
                else:
                    parent = None
        nd = add_view(lname, vid, tag or 'View', parent, 'code')
        if assigned: vmap[assigned] = (lname, vid)
    # Binding.bind(view) outside binding classes
    for m in re.finditer(r'(\w+Binding\d*)\.bind\(\s*([\w.]+)\s*\)', t):
        if k.startswith(os.path.join(SRC, 'unnamed')) and os.path.basename(k) in bindings: continue
        b = m.group(1)
        if b in bindings and not k.startswith(os.path.join(SRC, 'unnamed', b)):
            lname = layout_for(k, m.start(), m.group(2))
            if lname:
                if bindings[b]['root']: L(lname)['root'][bindings[b]['root']] += 3
                emit_binding(lname, bindings[b])

# a view a screen finds on its top level and also in a container it found (c = findViewById(R.id.p);
# c.findViewById(R.id.x)) sits in that container, where both lookups find it
for k, t in ctext.items():
    for m in re.finditer(r'\b(\w+)\.findViewById\(\s*R\.id\.(\w+)\s*\)', t):
        lay, p = found_view(k, t, m.group(1))
        if lay is None: continue
        x = lay['nodes'].get(m.group(2))
        if p is None or x is None or x is p or x.parent is not None or x.id not in lay['top'] or not is_container(p.tag()): continue
        del lay['top'][x.id]; p.children[x.id] = x; x.parent = p

# a layout inflated straight into XBinding.bind(...inflate(R.layout.y, ...)) holds that binding's views
for k, t in ctext.items():
    for m in re.finditer(r'(\w+Binding)\.bind\(\s*[\w.()\s]*?\.inflate\(\s*R\.layout\.(\w+)', t):
        b, lname = m.groups()
        if b in bindings and not k.startswith(os.path.join(SRC, 'unnamed', b)):
            if bindings[b]['root']: L(lname)['root'][bindings[b]['root']] += 3
            emit_binding(lname, bindings[b])

# ids handed to BaseActivity's view helpers (setOnClickListener(R.id.a, R.id.b), hideVisibility, ...),
# which look them up in the screen's own layout (given by R.layout or by the binding it inflates)
HELPER_TAGS = {'setOnClickListener': 'View', 'hideVisibility': 'View', 'showVisibility': 'View',
               'setVisibility': 'View', 'getRadioStatus': 'RadioButton', 'setRadioStatus': 'RadioButton',
               'setError': 'EditText', 'setText': 'TextView', 'getTextView': 'TextView',
               'changeFontOfTextView': 'TextView'}
for k, t in ctext.items():
    for m in re.finditer(r'(?<![\w.])(' + '|'.join(HELPER_TAGS) + r')\(([^()]*R\.id\.[^()]*)\)', t):
        lname = layout_for(k, m.start(), None)
        if not lname:
            mb = re.search(r'(\w+Binding\d*)\.inflate\(', t)
            if mb and mb.group(1) in bindings: lname = bindings[mb.group(1)]['layout']
        if not lname: continue
        for vid in re.findall(r'R\.id\.(\w+)', m.group(2)):
            add_view(lname, vid, HELPER_TAGS[m.group(1)], None, 'code')

# BaseActivity's setText(text, R.id.y) with a call in the text (setText(getString(R.string.x) + "*", R.id.y)), read up
# to its matching parenthesis: y is in the screen's own layout (the three-argument form looks in the view it is given)
for k, t in ctext.items():
    for m in re.finditer(r'(?<![\w.])setText\(', t):
        args = split_args(t[m.end():match_paren(t, m.end() - 1)])
        if len(args) != 2 or '(' not in args[0] or not re.fullmatch(r'R\.id\.\w+', args[1]): continue
        lname = layout_for(k, m.start(), None)
        if lname: add_view(lname, args[1][5:], 'TextView', None, 'code')

# the same helpers called on the screen from its own static methods (static void m(Screen s) { s.showVisibility(R.id.x) }):
# the ids are in that screen's layout (its setContentView(R.layout) or the binding it inflates)
for k, t in ctext.items():
    for m in re.finditer(r'\b(\w+)\.(showVisibility|hideVisibility)\(([^()]*R\.id\.[^()]*)\)', t):
        if not re.search(r'\b%s\s+%s\b' % (os.path.basename(k), m.group(1)), t): continue
        cont = [r for r in class_layouts.get(k) or [] if r[3] == 'content' and not r[2]]
        lname = cont[-1][1] if cont else None
        if not lname:
            mb = re.search(r'(\w+Binding\d*)\.inflate\(', t)
            if mb and mb.group(1) in bindings: lname = bindings[mb.group(1)]['layout']
        for vid in re.findall(r'R\.id\.(\w+)', m.group(3)) if lname else []:
            add_view(lname, vid, 'View', None, 'code')

# ids handed to those helpers with a container the screen found (showVisibility(c, new int[]{R.id.a}),
# c = findViewById(R.id.p)) sit in that container, where the helper looks them up
for k, t in ctext.items():
    for m in re.finditer(r'(?<![\w.])(?:show|hide)Visibility\(\s*(\w+)\s*,([^()]*R\.id\.[^()]*)\)', t):
        lay, p = found_view(k, t, m.group(1))
        if lay is None: continue
        if p is None or not is_container(p.tag()): continue
        for vid in re.findall(r'R\.id\.(\w+)', m.group(2)):
            x = lay['nodes'].get(vid)
            if x is not None and x is not p and x.parent is None and vid in lay['top']:
                del lay['top'][vid]; p.children[vid] = x; x.parent = p

# BaseActivity's initToolBar/initToolBarNew look up R.id.toolbar in the screen's own layout
for k, t in ctext.items():
    for m in re.finditer(r'(?<![\w.])(?:this\.)?initToolBar(?:New)?\(', t):
        lname = layout_for(k, m.start(), None)
        if not lname:   # the screen's binding, whatever its class is named (unnamed.Digestible)
            mb = next((x for x in re.finditer(r'(\w+)\.inflate\(', t) if x.group(1) in bindings), None)
            if mb and mb.group(1) in bindings: lname = bindings[mb.group(1)]['layout']
        if lname: add_view(lname, 'toolbar', 'androidx.appcompat.widget.Toolbar', None, 'code')
    # activity.initToolBarNew(...) from a helper: the toolbar is in that activity's own layout
    for m in re.finditer(r'\b(\w+)\.initToolBar(?:New)?\(', t):
        qt, _ = var_type(m.group(1), k)
        for kk in [kk for kk in ctext if qt and os.path.basename(kk) == qt.split('.')[-1] and class_layouts.get(kk)]:
            lname = layout_for(kk, len(ctext[kk]), None)
            if lname: add_view(lname, 'toolbar', 'androidx.appcompat.widget.Toolbar', None, 'code')

# a menu item given its action view by setActionView(R.layout.x): the views found in that action view are x's
for k, t in ctext.items():
    for m in re.finditer(r'(\w+)[!?]*\.setActionView\(\s*R\.layout\.(\w+)', t):
        for mm in re.finditer(r'(?:\(\s*(\w+)\s*\)\s*)?\b%s[!?]*\.(?:actionView|getActionView\(\))[!?]*\.\s*findViewById(?:<\s*(\w+)\s*>)?\(\s*R\.id\.(\w+)' % m.group(1), t):
            ty = mm.group(1) or mm.group(2)
            add_view(m.group(2), mm.group(3), (resolve_type(ty, k) if ty else None) or 'View', None, 'code')

# the same with the action view held first (View v = item.getActionView(); ImageView i = v.findViewById(R.id.x))
for k, t in ctext.items():
    for m in re.finditer(r'(\w+)[!?]*\.setActionView\(\s*R\.layout\.(\w+)', t):
        for mv in re.finditer(r'\b(\w+)\s*=\s*%s[!?]*\.(?:actionView|getActionView\(\))\s*[;\n]' % m.group(1), t):
            for mm in re.finditer(r'(?:\(\s*(\w+)\s*\)\s*)?\b%s[!?]*\.\s*findViewById(?:<\s*(\w+)\s*>)?\(\s*R\.id\.(\w+)' % mv.group(1), t[mv.end():mv.end() + 1500]):
                md = re.search(r'([A-Z][\w.]*)\s+\w+\s*=\s*$', t[:mv.end() + mm.start()].rsplit('\n', 1)[-1])
                ty = mm.group(1) or mm.group(2) or (md.group(1) if md else None)
                add_view(m.group(2), mm.group(3), (resolve_type(ty, k) if ty else None) or 'View', None, 'code')

# a method that inflates the layout it is given (void m(int id) { v = inflate(id, ...); (T) v.findViewById(R.id.x) }):
# the views it finds belong to each layout its callers pass, m(R.layout.y)
for k, t in ctext.items():
    for m in re.finditer(r'void\s+(\w+)\(\s*int\s+(\w+)\s*\)\s*\{', t):
        depth, i = 1, m.end()
        while depth and i < len(t):
            depth += {'{': 1, '}': -1}.get(t[i], 0); i += 1
        body = t[m.end():i]
        if not re.search(r'inflate\(\s*%s\b' % m.group(2), body): continue
        for lname in re.findall(r'\b%s\(\s*R\.layout\.(\w+)' % m.group(1), t):
            for mm in re.finditer(r'\(\s*(\w+)\s*\)\s*\w+\.findViewById\(\s*R\.id\.(\w+)\s*\)', body):
                add_view(lname, mm.group(2), resolve_type(mm.group(1), k) or 'View', None, 'code')

# an id handed to a helper with a view inflated from a layout (setTextWithoutDash(text, R.id.x, row))
# is in that layout, typed as the id is elsewhere
for k, t in ctext.items():
    _infls = [(m.start(), m.group(1), m.group(2)) for m in re.finditer(r'(\w+)\s*=\s*[\w.()\s"]*?inflate\(\s*R\.layout\.(\w+)', t)]
    for m in re.finditer(r'\w+\(\s*[\w.]+(?:\(\))?\s*,\s*R\.id\.(\w+)\s*,\s*(\w+)\s*\)', t):
        _lay = {v: n for p_, v, n in _infls if p_ < m.start()}.get(m.group(2))
        if not _lay: continue
        _tags = Counter()
        for _l in layouts.values():
            if m.group(1) in _l['nodes']: _tags.update(_l['nodes'][m.group(1)].types)
        add_view(_lay, m.group(1), _tags.most_common(1)[0][0] if _tags else 'TextView', None, 'code')

# a Kotlin view holder class nested in its adapter (class H(view: View?) : RecyclerView.ViewHolder(view!!)),
# constructed with a row inflated there (H(inflater.inflate(R.layout.x, ...))): the views its itemView finds are x's
for k, t in ctext.items():
    for m in re.finditer(r'\bclass\s+(\w+)\s*\([^)]*\)\s*:\s*RecyclerView\.ViewHolder\(', t):
        mi = re.search(r'\b%s\(\s*[\w.]*inflate\(\s*R\.layout\.(\w+)' % m.group(1), t)
        if not mi: continue
        depth, i = 0, t.find('{', m.end())
        j = i
        while j < len(t):
            depth += {'{': 1, '}': -1}.get(t[j], 0); j += 1
            if not depth: break
        for mm in re.finditer(r'(?:val|var)\s+\w+\s*:\s*([A-Z][\w.]*)\??\s*=\s*itemView\.findViewById\(\s*R\.id\.(\w+)', t[i:j]):
            add_view(mi.group(1), mm.group(2), resolve_type(mm.group(1), k) or 'View', None, 'code')

# root casts: (Type) inflater.inflate(R.layout.x, ...) / inflate(R.layout.x ...) as Type
root_cast = {}
for k, t in ctext.items():
    for m in re.finditer(r'\(\s*([A-Z][\w.]*)\s*\)\s*[\w.!?]*inflate\(\s*R\.layout\.(\w+)', t):
        tg = resolve_type(m.group(1), k)
        if tg and is_view_type(tg) and tg != 'View': root_cast[m.group(2)] = tg
    for m in re.finditer(r'inflate\(\s*R\.layout\.(\w+)', t):
        close = match_paren(t, m.start() + len('inflate'))
        ma = re.match(r'\s*as\??\s+([A-Z][\w.]*)', t[close + 1:close + 60])
        if ma:
            tg = resolve_type(ma.group(1), k)
            if tg and is_view_type(tg) and tg != 'View': root_cast[m.group(1)] = tg
for lname, tg in root_cast.items():
    L(lname)['root'][tg] += 10

# a container that code adds or replaces a fragment into (transaction.add(R.id.x, fragment) / .replace(R.id.x, ...))
# is a FrameLayout in the screen's own layout (given by R.layout or by the binding it inflates); one that a loop
# adds several into, one after another (a fragment for each question), stacks them: a vertical LinearLayout
def in_loop(t, i):
    depth = 0
    for j in range(i - 1, -1, -1):
        if t[j] == '}': depth += 1
        elif t[j] == '{' and depth: depth -= 1
        elif t[j] == '{' and re.search(r'(?:\b(?:for|while)\s*\([^{}]*\)|\.forEach\w*)\s*$', t[max(0, j - 300):j]): return True
    return False
frag_ids = set()
for k, t in ctext.items():
    for m in re.finditer(r'\.(add|replace)\(\s*R\.id\.(\w+)\s*,', t):
        lname = layout_for(k, m.start(), None)
        # (one in a view holder class is in the row its adapter inflated where it constructs the holder)
        if re.search(r'class\s+%s\s+extends\s+RecyclerView\.ViewHolder' % os.path.basename(k), t):
            lname = next((layout_for(kk, pos, None) for kk, pos in ctor_sites.get(os.path.basename(k), []) if kk != k and class_layouts.get(kk)
                          and not re.search(r'class\s+%s\b' % os.path.basename(k), ctext[kk])), lname)
        if not lname:
            mb = re.search(r'(\w+Binding\d*)\.inflate\(', t)
            if mb and mb.group(1) in bindings: lname = bindings[mb.group(1)]['layout']
        if lname: add_view(lname, m.group(2), 'LinearLayout' if m.group(1) == 'add' and in_loop(t, m.start()) else 'FrameLayout', None, 'code'); frag_ids.add(m.group(2))

report_map = []
# map fragments looked up by id: findFragmentById(R.id.x) cast to SupportMapFragment
for k, t in ctext.items():
    for m in re.finditer(r'findFragmentById\(\s*R\.id\.(\w+)\s*\)', t):
        near = t[max(0, m.start() - 120):m.end() + 60]
        if 'SupportMapFragment' in near:
            cont = [r for r in class_layouts[k] if r[3] == 'content' and not r[2]]
            lname = cont[0][1] if cont else None
            report_map.append((os.path.relpath(k, SRC), m.group(1), lname))
            if not lname:
                for kk, pos in ctor_sites.get(os.path.basename(k), []):
                    if kk != k and class_layouts.get(kk):
                        lname = layout_for(kk, pos, None); break
            if lname:
                add_view(lname, m.group(1), 'fragment:com.google.android.gms.maps.SupportMapFragment', None, 'code')

# a view holder class nested in its adapter: its itemView.findViewById(R.id.x) views are in the row that
# the adapter inflates right before it constructs that holder (inflate(R.layout.y ...); ... new Holder(itemView))
for k, t in ctext.items():
    for m in re.finditer(r'class\s+(\w+)\s+extends\s+RecyclerView\.ViewHolder[^{]*\{', t):
        made = [mm for mm in re.finditer(r'R\.layout\.(\w+)[^;]*;\s*return\s+new\s+%s\(' % m.group(1), t)]
        if len(made) != 1: continue
        body = t[m.end() - 1:match_paren(t, m.end() - 1)]
        mine = set(LAYREF.findall(t))   # the layouts of this file, where the first pass put these views
        for f in re.finditer(r'itemView\.findViewById\(\s*R\.id\.(\w+)\s*\)', body):
            # the type the holder gives it (its field or local: "Type x = itemView.findViewById" / "Type x;" ... "x = ...")
            own = re.search(r'([A-Z]\w*)\s+(\w+)\s*=\s*$', body[:f.start()]) or re.search(r'(\w+)\s*=\s*$', body[:f.start()])
            own = own.group(1) if own and own.re.groups == 2 else (lambda d: d.group(1) if d else None)(
                own and re.search(r'([A-Z]\w*)\s+%s\s*;' % own.group(1), body))
            tag = resolve_type(own, k) if own else None
            if tag and is_view_type(tag) and f.group(1) in L(made[0].group(1))['nodes']:
                L(made[0].group(1))['nodes'][f.group(1)].types = Counter({tag: 1})
            if f.group(1) in L(made[0].group(1))['nodes']: continue
            tags = [layouts[n]['nodes'][f.group(1)].tag() for n in mine if n in layouts and f.group(1) in layouts[n]['nodes']]
            add_view(made[0].group(1), f.group(1), tag if tag and is_view_type(tag) else tags[0] if tags else 'View', None, 'code')

# a view holder that an adapter constructs with the row it has just inflated (v = ...inflate(R.layout.y,
# ...); return new H(v, ...)), and that also opens a dialog of a layout of its own: the views its
# constructor finds in the view it is handed, and in the containers it found there, are in that row
for k, t in ctext.items():
    for m in re.finditer(r'class\s+(\w+)\s+extends\s+RecyclerView\.ViewHolder[^{]*\{', t):
        mc = re.search(r'public\s+%s\s*\(\s*View\s+(\w+)' % m.group(1), t)
        if not mc or not re.search(r'\bdialog\.setContentView\(\s*R\.layout\.', t): continue
        rows = [mm.group(2) for kk, tt in ctext.items() if kk != k for mm in re.finditer(
            r'(\w+)\s*=\s*[\w.()\s]*inflate\(\s*R\.layout\.(\w+)[^;]*;\s*return\s+new\s+%s\(\s*(\w+)' % m.group(1), tt) if mm.group(1) == mm.group(3)]
        if len(rows) != 1: continue
        ob = t.index('{', mc.end()); body = t[ob:match_paren(t, ob)]
        held = {}   # container variable -> its id
        for f in re.finditer(r'(\w+)\s*=\s*(?:\(\s*(\w+)\s*\)\s*)?%s\s*\.findViewById\(\s*R\.id\.(\w+)\s*\)' % mc.group(1), body):
            held[f.group(1)] = f.group(3)
        for top in (True, False):
            for f in re.finditer(r'(?:\(\s*(\w+)\s*\)\s*)?(\w+)\s*\.findViewById\(\s*R\.id\.(\w+)\s*\)', body):
                if (f.group(2) == mc.group(1)) != top or (not top and f.group(2) not in held): continue
                tag = resolve_type(f.group(1), k) if f.group(1) else None
                nd = add_view(rows[0], f.group(3), tag if tag and is_view_type(tag) else 'View', None if top else held[f.group(2)], 'code')
                if not top and nd.parent is not None and nd.parent.tag() == 'View': nd.parent.types['LinearLayout'] += 1
        # and the views a class given the holder finds in one of those containers (host.box.findViewById)
        for kk, tt in ctext.items():
            if kk == k or not re.search(r'\b%s\b' % m.group(1), tt): continue
            for f in re.finditer(r'\w+\.(\w+)\.findViewById\(\s*R\.id\.(\w+)\s*\)', tt):
                if f.group(1) in held: add_view(rows[0], f.group(2), 'View', held[f.group(1)], 'code')

# a view a Kotlin screen finds through its view cache and casts after the lookup
# ((cache.get(R.id.x) ?: findViewById<View>(R.id.x)?.also { cache.put(R.id.x, it) }) as T) is a T
for k, t in ctext.items():
    for m in re.finditer(r'findViewById<View>\(\s*R\.id\.(\w+)\s*\)\?\.also\s*\{[^}]*\}\s*\)\s*as\??\s+([\w.]+)', t):
        lname = layout_for(k, m.start(), None)
        tag = resolve_type(m.group(2), k)
        if lname and tag and is_view_type(tag) and m.group(1) in L(lname)['nodes']:
            L(lname)['nodes'][m.group(1)].types = Counter({tag: 1})

# a fragment whose base class inflates the layout its getLayoutId() returns: the views it finds in
# requireView() are in that layout
for k, t in ctext.items():
    ml = re.search(r'fun\s+getLayoutId\(\)\s*:\s*Int\s*(?:\{\s*return|=)\s*R\.layout\.(\w+)', t)
    if not ml: continue
    for f in re.finditer(r'requireView\(\)\.findViewById<\s*([\w.]+)\s*>\(\s*R\.id\.(\w+)\s*\)', t):
        tag = resolve_type(f.group(1), k)
        if f.group(2) not in L(ml.group(1))['nodes']:
            add_view(ml.group(1), f.group(2), tag if tag and is_view_type(tag) else 'View', None, 'code')

# the same for the views a fragment finds with BaseBottomSheetFragment.findViewById2 (in the layout
# its getLayoutId() returns, Java or Kotlin), typed by the cast around the call
for k, t in ctext.items():
    ml = re.search(r'getLayoutId\(\)\s*(?::\s*Int\s*)?(?:\{\s*return|=)\s*R\.layout\.(\w+)', t)
    if not ml: continue
    for f in re.finditer(r'(?:\(\s*([\w.]+)\s*\)\s*)?findViewById2\(\s*R\.id\.(\w+)\s*\)(?:\s+as\??\s+([\w.]+))?', t):
        tag = resolve_type(f.group(1) or f.group(3), k)
        if f.group(2) not in L(ml.group(1))['nodes']:
            add_view(ml.group(1), f.group(2), tag if tag and is_view_type(tag) else 'View', None, 'code')

# the campaign question fragments (extending BaseQuestionFragment, which inflates the layout getLayoutId()
# returns): the views they find with findView(R.id.x) and the ids they hand to its helpers are in that layout
QF_HELPERS = {'hideView': 'View', 'hideViews': 'View', 'showViews': 'View', 'setQuestionText': 'TextView',
              'setErrorText': 'TextView', 'showBorderError': 'View', 'clearBorderError': 'View'}
for k, t in ctext.items():
    ml = re.search(r'getLayoutId\(\)\s*(?::\s*Int\s*)?(?:\{\s*return|=)\s*R\.layout\.(\w+)', t)
    if not ml or not re.search(r'\bextends\s+BaseQuestionFragment\b|:\s*BaseQuestionFragment\(', t): continue
    for f in re.finditer(r'(?:\(\s*([\w.]+)\s*\)\s*)?(?<![\w.])findView(?:<\s*([\w.]+)\s*>)?\(\s*R\.id\.(\w+)\s*\)(?:\s+as\??\s+([\w.]+))?', t):
        tag = resolve_type(f.group(1) or f.group(2) or f.group(4), k) if (f.group(1) or f.group(2) or f.group(4)) else None
        if f.group(3) not in L(ml.group(1))['nodes']:
            add_view(ml.group(1), f.group(3), tag if tag and is_view_type(tag) else 'View', None, 'code')
    for m in re.finditer(r'(?<![\w.])(' + '|'.join(QF_HELPERS) + r')\(([^()]*R\.id\.[^()]*)\)', t):
        for vid in re.findall(r'R\.id\.(\w+)', m.group(2)):
            if vid not in L(ml.group(1))['nodes']:
                add_view(ml.group(1), vid, QF_HELPERS[m.group(1)], None, 'code')

# a screen that reads which button of the one RadioGroup it found is checked (g.getCheckedRadioButtonId()):
# the RadioButtons it finds in that layout sit in the group (a RadioGroup checks only its own children)
for k, t in ctext.items():
    for m in re.finditer(r'\b(\w+)\.getCheckedRadioButtonId\(\)', t):
        lay, p = found_view(k, t, m.group(1))
        if lay is None: continue
        if p is None or p.tag().rsplit('.', 1)[-1] != 'RadioGroup' or sum(n.tag().rsplit('.', 1)[-1] == 'RadioGroup' for n in lay['nodes'].values()) != 1: continue
        for vid, x in list(lay['top'].items()):
            if x.tag().endswith('RadioButton'):
                del lay['top'][vid]; p.children[vid] = x; x.parent = p

# a screen that takes the checked button's place in its RadioGroup (i = g.indexOfChild(findViewById(g.getCheckedRadioButtonId())))
# as an index into an array of texts (options[i]): the group holds one RadioButton per text, in that order, showing it
for k, t in ctext.items():
    for m in re.finditer(r'\b(\w+)\s*=\s*(\w+)\.indexOfChild\(\s*findViewById\(\s*\2\.getCheckedRadioButtonId\(\)\s*\)\s*\)', t):
        lay, p = found_view(k, t, m.group(2))
        arr = re.search(r'\b(\w+)\s*\[\s*' + m.group(1) + r'\s*\]', t)
        init = arr and re.search(r'\b' + arr.group(1) + r'\s*=\s*(?:new\s+String\s*\[\s*\]\s*)?\{([^}]*)\}', t)
        if lay is None or p is None or not init or p.children: continue
        for text in re.findall(r'"([^"]+)"', init.group(1)):
            vid = 'rb_' + re.sub(r'\W+', '_', text.lower())   # id_word gives the text back
            x = Node(vid, 'RadioButton'); lay['nodes'][vid] = x; p.children[vid] = x; x.parent = p

# HighLightImageActivity saves a snapshot of fl_image as the marked-up photo: the photo and its highlight overlay
# (iv_normal, iv_highlight) are in that frame
_hl = L('activity_high_light_image'); _fr = _hl['nodes'].get('fl_image')
for vid in ('iv_highlight', 'iv_normal'):
    x = _hl['nodes'].get(vid)
    if _fr is not None and x is not None and x.parent is None and vid in _hl['top']:
        del _hl['top'][vid]; _fr.children[vid] = x; x.parent = _fr

# a GenericListAdapter inflates the row layout it is given (new GenericListAdapter(ctx, R.layout.X, ...)) for the
# screen's ListViewInterface.getView: the views the screen's row holder finds in its constructor's view are in X
for k, t in ctext.items():
    rows = set(re.findall(r'new\s+GenericListAdapter(?:<[^>]*>)?\(\s*[\w.]+\s*,\s*R\.layout\.(\w+)', t))
    if len(rows) != 1: continue
    for hc in re.finditer(r'\b(\w+)\(\s*View\s+(\w+)\s*\)\s*\{', t):
        body = t[hc.end():t.find('\n        }', hc.end())]
        for f in re.finditer(r'\(\s*([\w.]+)\s*\)\s*%s\.findViewById\(\s*R\.id\.(\w+)\s*\)' % hc.group(2), body):
            tag = resolve_type(f.group(1), k)
            if f.group(2) not in L(next(iter(rows)))['nodes']:
                add_view(next(iter(rows)), f.group(2), tag if tag and is_view_type(tag) else 'View', None, 'code')

# an adapter that inflates its rows with AppHelpers.inflateView(parent, R.layout.X, ...) and hands the row to
# new H(row): the views H's constructor finds in that row are in X (each holder its own layout)
for k, t in ctext.items():
    for m in re.finditer(r'(\w+)\s*=\s*AppHelpers\.inflateView\([^,]*,\s*R\.layout\.(\w+)[^;]*;\s*\w+\s*=\s*new\s+(\w+)\(\s*\1\s*\)', t):
        hc = re.search(r'\b%s\(\s*View\s+(\w+)\s*\)\s*\{' % m.group(3), t)
        if not hc: continue
        body = t[hc.end():t.find('\n        }', hc.end())]
        for f in re.finditer(r'(\w+)\s*=\s*(?:\(\s*([\w.]+)\s*\)\s*)?%s\.findViewById\(\s*R\.id\.(\w+)\s*\)' % hc.group(1), body):
            ty = f.group(2) or (var_type(f.group(1), k) or (None, None))[0]
            tag = resolve_type(ty, k) if ty else None
            if f.group(3) not in L(m.group(2))['nodes']:
                add_view(m.group(2), f.group(3), tag if tag and is_view_type(tag) else 'View', None, 'code')

# layouts referenced but never given views
for name in refs['layout']:
    L(name)

# CuesAdapter's one holder serves three rows (question, answer, loader); each bind branch uses the
# views of its own row, so the answer and loader rows hold theirs too
for lname, vid, tg in (('item_cues_answer', 'iv_top', 'ImageView'), ('item_cues_answer', 'tv_text_answer', 'TextView'),
                       ('item_cues_loader', 'dotsProgressBar', 'com.gz.vitalwires.utils.DotsProgressBar')):
    add_view(lname, vid, tg, None, 'code')
# ViewOrderSummaryPopulateRunnable fills the screen of its ViewPrimaryOrdersSummaryActivity (this.activity.findViewById)
for vid, tg in (('lvViewOrderSummary', 'ListView'), ('tvAddress', 'TextView'), ('txtViewForOrderID', 'TextView'), ('tvDate', 'TextView'),
                ('tvTime', 'TextView'), ('tvPayments', 'TextView'), ('tvNetValue', 'TextView'), ('ivCamera', 'ImageView'),
                ('ivPayment', 'ImageView'), ('ivLocationMap', 'ImageView')):
    add_view('view_order_summary_new', vid, tg, None, 'code')
# CampaignAdapter's response area is declared over two lines (val x: ConstraintLayout? =\n findViewById)
add_view('item_opportunity_campaign_item', 'constraint_response', 'androidx.constraintlayout.widget.ConstraintLayout', None, 'code')
# Profile_Edit.updateVerifyVisibility shows or hides the mobile's verify controls as rl_clk_to_verify1 and the
# email's as rl_clk_to_verify2: each "click to verify" button sits in its own, and goes with it once verified
for box, btn in (('rl_clk_to_verify1', 'btn_click_to_verify_mobile'), ('rl_clk_to_verify2', 'btn_click_to_verify_email')):
    _nodes = L('profile_edit')['nodes']
    if box in _nodes and btn in _nodes and _nodes[btn].parent is None:
        L('profile_edit')['top'].pop(btn, None)
        _nodes[box].children[btn] = _nodes[btn]; _nodes[btn].parent = _nodes[box]

# a view the code casts both to an app view class and to that class's base (AdjustableImageView, an
# AppCompatImageView) is of the app class: a cast to the base takes it as well, the other way fails
app_bases = {}
for k, t in ctext.items():
    mb = re.search(r'\bclass\s+%s\s*(?:\([^)]*\))?\s*(?:extends|:)\s*([\w.]+)' % re.escape(os.path.basename(k)), t)
    if mb: app_bases[os.path.basename(k)] = mb.group(1).split('.')[-1]
for lay in layouts.values():
    for nd in lay['nodes'].values():
        for ty in list(nd.types):
            if app_bases.get(ty.rsplit('.', 1)[-1]) in {o.rsplit('.', 1)[-1] for o in nd.types if o != ty}:
                nd.types[ty] += sum(nd.types.values())

# ActivityHost2 and SummaryAdapter make each row holder of unnamed/ with the row they have just inflated
# (view = inflater.inflate(R.layout.y, ...); ... new H(view ...)): the views H finds are y's, of the type H gives them
for k, t in ctext.items():
    if os.path.basename(k) not in ('ActivityHost2', 'SummaryAdapter'): continue
    for m in re.finditer(r'view\s*=\s*inflater\.inflate\(\s*R\.layout\.(\w+)[^;]*;\s*(?:return\s+|\w+\s+\w+\s*=\s*)new\s+(\w+)\(\s*view\b', t):
        hk = os.path.join(SRC, 'unnamed', m.group(2))
        if hk not in ctext or m.group(1) == 'view_order_header': continue   # the header card keeps the rows' rules above
        ht = ctext[hk]
        for f in re.finditer(r'findViewById(?:<\s*([\w.]+)\??\s*>)?\(\s*(?:[\w.]*R\.id\.)(\w+)\s*\)(\s*as\??\s+[\w.]+)?', ht):
            pre = ht[ht.rfind('\n', 0, f.start()) + 1:f.start()]
            if not re.search(r'[=(]', pre): pre = ht[ht.rfind('\n', 0, ht.rfind('\n', 0, f.start())) + 1:f.start()]
            rc = re.search(r'(\w+)\s*[?!]*\.$', pre)
            if rc and rc.group(1) not in ('itemView', 'view', 'paramView'): continue   # a dialog's view, not the row's
            ty = f.group(1) if f.group(1) not in (None, 'View') else None
            ty = ty or (f.group(3) and f.group(3).split()[-1])
            mc = re.search(r'\(\s*\(?\s*([A-Z][\w.]*)\s*\)\s*\(?\s*\w+\.$', pre)
            ty = ty or (mc and mc.group(1))
            mv = re.search(r'(\w+)\s*(?::\s*([\w.]+)\??)?\s*=\s*[(\w.\s]*$', pre)
            if not ty and mv:
                md = (mv.group(2) and re.match(r'.*', mv.group(2))) or re.search(r'(?:val|var)\s+%s\s*:\s*([\w.]+)' % mv.group(1), ht) \
                    or re.search(r'\b([A-Z][\w.]*)\s+(?:\w+\s*,\s*)*%s\s*[;,=]' % mv.group(1), ht)
                ty = md and (md.group(1) if md.re.groups else md.group(0))
            tag = resolve_type(ty, hk) if ty else None
            tag = tag if tag and is_view_type(tag) else 'View'
            nd = L(m.group(1))['nodes'].get(f.group(2))
            if nd is None: add_view(m.group(1), f.group(2), tag, None, 'code')
            elif tag != 'View': nd.types = Counter({tag: 1})

# ActivityHost2 hands a stage page (view type 4, item_stage_page) to its listener's onItemClick(pos, item, view, ...):
# the views a class that makes such pages finds in that view are the stage page's
for k, t in ctext.items():
    if not re.search(r'new\s+ActivityHost2\s*(?:<[^>]*>)?\s*\([^;]*?,\s*4\s*,', t): continue
    m = re.search(r'void\s+onItemClick\s*\(\s*int\s+\w+\s*,\s*\w+\s+\w+\s*,\s*(?:final\s+)?View\s+(\w+)[^)]*\)\s*\{', t)
    if not m: continue
    depth, i = 1, m.end()
    while depth and i < len(t):
        depth += {'{': 1, '}': -1}.get(t[i], 0); i += 1
    for mm in re.finditer(r'(?:([A-Z][\w.]*)\s+)?(\w+)\s*=\s*(?:\(\s*(\w+)\s*\)\s*)?\b%s\.findViewById\(\s*R\.id\.(\w+)\s*\)' % m.group(1), t[m.end():i]):
        ty = mm.group(3) or mm.group(1) or var_type(mm.group(2), k)[0]
        nd = add_view('item_stage_page', mm.group(4), (resolve_type(ty, k) if ty else None) or 'View', None, 'code')
        # StageViewHolder hands the listener its rlStage: the views found there sit in it
        box = L('item_stage_page')['nodes'].get('rlStage')
        if box is not None and nd is not box and nd.parent is None:
            L('item_stage_page')['top'].pop(nd.id, None); box.children[nd.id] = nd; nd.parent = box

# a holder that hides a container when the item lacks a picture (if (...pic...) {..} else { box.setVisibility(View.GONE) })
# and loads that picture into an image (loadImage(pic, img)): the image sits in the container it goes with
def nest_images_in_hidden_containers():
    for k, t in ctext.items():
        ids = {m.group(1): m.group(2) for m in re.finditer(r'(\w+)\s*=\s*\(*\s*(?:\(\s*\w+\s*\)\s*)?\w+\.findViewById\(\s*R\.id\.(\w+)\s*\)', t)}
        loads = re.findall(r'\.loadImage\(\s*(\w+)\s*,\s*(\w+)\s*\)', t)
        for m in re.finditer(r'\bif\s*\(', t):
            ce = match_paren(t, m.end() - 1); cond = t[m.end():ce]
            me = re.match(r'\s*\{', t[ce + 1:])
            if not me: continue
            be = match_paren(t, ce + me.end()); ma = re.match(r'\s*else\s*\{', t[be + 1:])
            if not ma: continue
            els = t[be + ma.end():match_paren(t, be + ma.end())]
            for box in re.findall(r'\b(\w+)\.setVisibility\(\s*View\.GONE\s*\)', els):
                for pic, img in loads:
                    if box not in ids or img not in ids or not re.search(r'\b%s\b' % pic, cond) or re.search(r'\b%s\.setVisibility' % img, els): continue
                    for lay in layouts.values():
                        b, x = lay['nodes'].get(ids[box]), lay['nodes'].get(ids[img])
                        if b is None or x is None or x.parent is not None or not is_container(b.tag()) or ids[img] not in lay['top']: continue
                        del lay['top'][ids[img]]; b.children[ids[img]] = x; x.parent = b
nest_images_in_hidden_containers()

# ---------------------------------------------------------------- XML writing helpers
def esc_attr(s): return s.replace('&', '&amp;').replace('<', '&lt;').replace('"', '&quot;')
HDR = '<?xml version="1.0" encoding="utf-8"?>\n'
NS = 'xmlns:android="http://schemas.android.com/apk/res/android"'
NSAPP = 'xmlns:app="http://schemas.android.com/apk/res-auto"'

def wr(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f: f.write(text)

shutil.rmtree(RES, ignore_errors=True)
os.makedirs(RES)
# FileProvider paths named by the manifest's providers (camera output, downloads, shares).
wr(os.path.join(RES, 'xml', 'provider_paths.xml'), '<?xml version="1.0" encoding="utf-8"?>\n<paths>\n    <files-path name="files" path="." />\n    <cache-path name="cache" path="." />\n    <external-path name="external" path="." />\n    <external-files-path name="external_files" path="." />\n</paths>\n')

report = {'counts': {}, 'skipped_lib': {}, 'notes': []}

# ---------------------------------------------------------------- layouts
def view_attrs(tag, vid, is_root=False):
    sn = tag.rsplit('.', 1)[-1]
    a = []
    if vid: a.append('android:id="@+id/%s"' % vid)
    w = 'match_parent'
    h = 'match_parent' if is_root or sn == 'DrawerLayout' else 'wrap_content'
    if sn in ('ImageView', 'ImageButton', 'AppCompatImageView', 'CircleImageView', 'CircularImageView', 'CheckBox', 'RadioButton', 'Switch', 'SwitchCompat', 'ProgressBar', 'FloatingActionButton', 'AppCompatCheckBox', 'AppCompatRadioButton'):
        w = 'wrap_content'
    a.append('android:layout_width="%s"' % w)
    a.append('android:layout_height="%s"' % h)
    if sn in ('LinearLayout', 'LinearLayoutCompat', 'RadioGroup'):
        a.append('android:orientation="vertical"')
    if sn in ('TextView', 'AppCompatTextView', 'CustomFontTextView', 'MaterialTextView', 'CheckedTextView') :
        a.append('android:textColor="#212121"')
    if sn in ('ViewStub',):
        pass
    if sn in ('RecyclerView', 'ListView', 'GridView', 'ExpandableListView'):
        pass
    if sn == 'fragment':
        pass
    return a

grid_columns = {}
for k, t in ctext.items():
    for m in re.finditer(r'resizeGridHeight\(\s*(\w+)\s*,\s*(\d+)\s*\)', t):
        ma = re.search(r'\b' + m.group(1) + r'\s*=\s*(?:\(\s*\w+\s*\)\s*)?\w*\.?findViewById(?:<\w+>)?\(\s*R\.id\.(\w+)', t)
        if ma: grid_columns[ma.group(1)] = int(m.group(2))

# a view handed to BottomSheetBehavior.from(x), x = findViewById(R.id.v), sits in a CoordinatorLayout with that behaviour
sheet_ids = set()
for k, t in ctext.items():
    for m in re.finditer(r'BottomSheetBehavior\.from\(\s*(\w+)', t):
        ma = re.search(r'\b' + m.group(1) + r'\s*=\s*(?:\(\s*\w+\s*\)\s*)?findViewById(?:<\w+>)?\(\s*R\.id\.(\w+)', t)
        if ma: sheet_ids.add(ma.group(1))

# a timessquare CalendarPickerView can be measured only after its init(); one that the code itself
# shows (x.setVisibility(View.VISIBLE)) starts gone
gone_ids = set()
for k, t in ctext.items():
    for m in re.finditer(r'(\w+)\s*=\s*(?:\(\s*CalendarPickerView\s*\)\s*)?findViewById(?:<CalendarPickerView>)?\(\s*R\.id\.(\w+)', t):
        if re.search(r'\b' + m.group(1) + r'\.setVisibility\(\s*View\.VISIBLE', t) and re.search(r'\b' + m.group(1) + r'\.init\(', t):
            gone_ids.add(m.group(2))

# a screen's retry button (errorButton) that it finds on its own, and whose click hides a view the screen
# found before it loads again, is that view's retry: it sits in that view, as the other screens' retry
# buttons sit in the view (vRefresh) their click hides
for k, t in ctext.items():
    for m in re.finditer(r'(\w+)\s*=\s*(?:\(\s*Button\s*\)\s*)?findViewById\(\s*R\.id\.errorButton\s*\)', t):
        mc = re.search(r'\b' + m.group(1) + r'\.setOnClickListener\(\s*new\s+View\.OnClickListener\(\)\s*\{[^{}]*\{\s*(\w+)\.setVisibility\(\s*View\.GONE\s*\)', t)
        lay, b = found_view(k, t, m.group(1))
        if not mc or b is None: continue
        lay2, e = found_view(k, t, mc.group(1))
        if lay2 is not lay or e is None or e is b or b.parent is not None or b.id not in lay['top']: continue
        del lay['top'][b.id]; e.children[b.id] = b; b.parent = e
# a view that holds the retry button, and that the code shows (after a load that failed or brought
# nothing) and hides (on reload), starts gone: the screen shows no retry while it is fine
retry_gone = set()
for k, t in ctext.items():
    for m in re.finditer(r'\b(\w+)\s*(?::\s*[\w.<>?]+)?\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)\s*\)', t):
        lname = layout_for(k, m.start(), None)
        p = lname and L(lname)['nodes'].get(m.group(2))
        if not p or not any(c.id == 'errorButton' for c in p.children.values()): continue
        cls = os.path.basename(k).split('.')[0]
        texts = [u for u in ctext.values() if re.search(r'\b' + cls + r'\b', u)]
        vis = lambda w: any(re.search(r'\b' + m.group(1) + r'\W*\.\s*(?:setVisibility\([^;]*View\.%s|setVisibility\(\s*%d\s*\)|visibility\s*=\s*View\.%s)'
                                      % (w, {'VISIBLE': 0, 'GONE': 8}[w], w), u) for u in texts)
        if vis('VISIBLE') and vis('GONE'): retry_gone.add((lname, p.id))

# views the code clicks: x.setOnClickListener(..) on a view found by id or a binding's field,
# findViewById(R.id.x).setOnClickListener, BaseActivity's setOnClickListener(R.id.a, R.id.b),
# setClickable(true) / isClickable = true, and the ids an onClick(v) tells apart (case R.id.x / R.id.x ->)
binding_field_ids = defaultdict(set)
for b_, info_ in bindings.items():
    for f_, i_ in info_.get('fields', {}).items(): binding_field_ids[f_].add(i_)
clicked_ids = set()
def clicked_in_loop(t):
    # views a loop gives each a click listener (for (o in listOf(binding.tvGroupBy, binding.tvMap)) { o.setOnClickListener(..) })
    for m in re.finditer(r'\bfor\s*\(\s*(\w+)\s+in\s+(?:listOf|arrayOf)\(([^()]*)\)\s*\)\s*\{\s*\1\s*\.\s*setOnClickListener\b', t):
        for v in re.findall(r'(\w+)\s*(?:,|$)', m.group(2)): clicked_ids.update(binding_field_ids.get(v, ()))
relaid_ids = set()   # views the code gives layout params of its own (x.setLayoutParams(..)): no anchor for others
for k, t in ctext.items():
    var_ids = defaultdict(set)
    for m in re.finditer(r'\b(\w+)\s*(?::\s*[\w.<>?]+)?\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?[\w.!?()]*?findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)', t):
        var_ids[m.group(1)].add(m.group(2))
    for m in re.finditer(r'(\w+)\)?[!?]*\s*\.\s*(?:setLayoutParams\(|layoutParams\s*=[^=])', t):
        v = m.group(1)
        # a binding's field is read through the binding (binding.x); a bare name is a variable of its own
        field = binding_field_ids.get(v) if t[m.start() - 1] == '.' else None
        relaid_ids.update(var_ids.get(v) or field or ([v] if v in refs['id'] else []))
    for m in re.finditer(r'(\w+)\)?[!?]*\s*\.\s*(?:setOnClickListener\b|setClickable\(\s*true|isClickable\s*=\s*true)', t):
        v = m.group(1)
        clicked_ids.update(var_ids.get(v) or binding_field_ids.get(v) or ([v] if v in refs['id'] else []))
        # (a field of a binding the class inflates: binding.teamText, the inbox's tabs)
        clicked_ids.update(bindings[b_]['public'][v] for b_ in re.findall(r'\b(\w+Binding)\.inflate\(', t)
                           if t[m.start() - 1] == '.' and v in bindings.get(b_, {}).get('public', {}))
    for m in re.finditer(r'findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)\s*\)\)?[!?]*\s*\.\s*setOnClickListener\b', t):
        clicked_ids.add(m.group(1))
    for m in re.finditer(r'(?<![\w.])setOnClickListener\(([^()]*R\.id\.[^()]*)\)', t):
        clicked_ids.update(re.findall(r'R\.id\.(\w+)', m.group(1)))
    for m in re.finditer(r'\b(?:void|fun)\s+onClick\s*\([^)]*\)[^{]*\{', t):
        depth, i = 1, m.end()
        while depth and i < len(t):
            depth += {'{': 1, '}': -1}.get(t[i], 0); i += 1
        clicked_ids.update(a or b for a, b in re.findall(r'case\s+R\.id\.(\w+)\s*:|R\.id\.(\w+)\s*(?=(?:,\s*R\.id\.\w+\s*)*->)', t[m.end():i]))
    clicked_in_loop(t)

# a team member's row's "view team" and "view activities": TeamUserAdapter2 clicks them through its binding's
# fields (viewTeamText, viewActivitiesText), named apart from the views they hold
clicked_ids.update(('tvViewTeam', 'tvViewActivities'))

# a word for a view from its id: btn_next -> "Next", etPassword -> "Password", rel_casualLeave -> "Casual leave"
KIND_WORDS = {'btn', 'bt', 'button', 'tv', 'txt', 'text', 'textview', 'iv', 'img', 'image', 'imageview', 'et', 'edt',
              'edit', 'ed', 'edittext', 'rl', 'rel', 'ral', 'll', 'lin', 'lnr', 'layout', 'lay', 'ly', 'cl', 'fl', 'ib', 'imgbtn',
              'ibtn', 'cb', 'chk', 'checkbox', 'rb', 'radio', 'sw', 'switch', 'view', 'v', 'lbl', 'label', 'linear',
              'relative', 'frame', 'id'}
def id_word(vid):
    words = [w for w in re.split(r'_+|(?<=[a-z0-9])(?=[A-Z])', vid) if w]
    while len(words) > 1 and words[0].lower() in KIND_WORDS: words.pop(0)
    while len(words) > 1 and words[-1].lower() in KIND_WORDS: words.pop()
    s = ' '.join(words).lower()
    return s[:1].upper() + s[1:]

TEXT_KINDS = ('TextView', 'AppCompatTextView', 'CustomFontTextView', 'MaterialTextView', 'CheckedTextView')
BUTTON_KINDS = ('Button', 'AppCompatButton', 'MaterialButton', 'CheckBox', 'AppCompatCheckBox', 'MaterialCheckBox', 'RadioButton',
                'AppCompatRadioButton', 'MaterialRadioButton', 'Switch', 'SwitchCompat', 'SwitchMaterial')
IMAGE_KINDS = ('ImageView', 'AppCompatImageView', 'ImageButton', 'AppCompatImageButton', 'CircleImageView', 'CircularImageView',
               'ShapeableImageView', 'CustomCircularImageView', 'AdjustableImageView')
def is_edit(sn): return sn.endswith(('EditText', 'AutoCompleteTextView'))
def short(tag): return tag.rsplit('.', 1)[-1]

LIST_KINDS = ('RecyclerView', 'ListView', 'ExpandableListView', 'GridView', 'ViewPager', 'ViewPager2')
def is_list(node):
    tag = node.tag()
    if tag.startswith('fragment:'): return True
    if tag.startswith('include:'): return False
    return short(tag).endswith(LIST_KINDS) or (node.id in frag_ids and not node.children)

LINEAR_KINDS = ('LinearLayout', 'LinearLayoutCompat', 'RadioGroup', 'TableLayout')
FRAME_KINDS = ('FrameLayout', 'CoordinatorLayout', 'CardView', 'MaterialCardView', 'ShimmerFrameLayout', 'SwipeRefreshLayout', 'NavigationView')

def main_path(kids):
    # the list nearest the top of a screen (outside scroll views): it and the views that hold it fill the room left
    best = None; stack = [(c, 1, [c]) for c in kids]
    while stack:
        n, d, path = stack.pop(0)
        if is_list(n) and (n.id in horiz_ids or (CUR_NAME, n.id) in state_gone): continue   # (a strip of picks; a list that starts gone)
        if is_list(n):
            if best is None or d < best[0]: best = (d, path)
            continue
        if is_scroll(n.tag()): continue
        stack.extend((c, d + 1, path + [c]) for c in n.children.values())
    return set(map(id, best[1])) if best else set()

FILL = set()   # the nodes on the current layout's main path
CUR_ITEM = False   # the current layout is a list's row
def set_attr(a, name, v):
    return [x for x in a if not x.startswith(name + '=')] + ['%s="%s"' % (name, v)]
def set_height(a, h): return set_attr(a, 'android:layout_height', h)

# The product detail's "Update qty in order" is handled by SkuDetailActivity.onClick(View), which no listener calls
ON_CLICK = {('activity_request_list', 'btnAddRequest'): 'addNewRequest', ('activity_request_list', 'btnProceed'): 'onCreateOrder',
            ('activity_sku_detail', 'btnUpdateQtyinOrder'): 'onClick'}
LABEL_TEXTS = {'tv_takePhoto': '@string/take_photo', 'tv_ChoosePhoto': 'Choose Image'}
# the custom question views (fragment/customviews) only show their error line (tv_error), never write it, where a
# required answer is missing: it carries the app's message for that (R.string.mandatoryfield)
QUESTION_VIEWS = {m.group(1) for k, t in ctext.items() if '/fragment/customviews/' in k for m in re.finditer(r'inflate\(\s*R\.layout\.(\w+)\s*,\s*this\b', t)}
material_tags = set()
def render(node, indent, tag_override=None, extra=(), height=None, filled=False):
    if node.id in sheet_ids and not tag_override:
        pad = '    ' * indent
        inner = render(node, indent + 1, node.tag()).replace(' android:id=', ' app:layout_behavior="com.google.android.material.bottomsheet.BottomSheetBehavior"\n%s        android:id=' % pad, 1)
        wa = ['android:layout_width="match_parent"', 'android:layout_height="%s"' % (height or 'wrap_content')] + list(extra)
        return (pad + '<androidx.coordinatorlayout.widget.CoordinatorLayout %s>\n' % ('\n' + pad + '    ').join(wa)
                + inner + pad + '</androidx.coordinatorlayout.widget.CoordinatorLayout>\n')
    if node.id in rel_parent_ids and not tag_override and (node.parent is None or node.parent.tag() != 'RelativeLayout'):
        pad = '    ' * indent
        wa = ['android:layout_width="match_parent"', 'android:layout_height="%s"' % (height or 'wrap_content')] + list(extra)
        return (pad + '<RelativeLayout %s>\n' % ('\n' + pad + '    ').join(wa)
                + render(node, indent + 1, node.tag()) + pad + '</RelativeLayout>\n')
    tag = tag_override or node.tag()
    pad = '    ' * indent
    if (CUR_NAME, node.id) in PANEL_ROWS and CUR_NAME in SCROLLED and not height: height = LIST_ROWS
    if tag.startswith('fragment:'):
        a = ['android:id="@+id/%s"' % node.id, 'android:name="%s"' % tag[9:], 'android:layout_width="match_parent"', 'android:layout_height="%s"' % (height or '200dp')] + list(extra)
        return pad + '<androidx.fragment.app.FragmentContainerView %s />\n' % ('\n' + pad + '    ').join(a)
    if tag.startswith('include:'):
        a = ['layout="@layout/%s"' % tag[8:], 'android:id="@+id/%s"' % node.id, 'android:layout_width="match_parent"', 'android:layout_height="%s"' % (height or 'wrap_content')] + list(extra)
        return pad + '<include %s />\n' % ('\n' + pad + '    ').join(a)
    if '.' in tag and tag.startswith('com.google.android.material'): material_tags.add(tag)
    a = view_attrs(tag, node.id)
    if node.id in gone_ids and tag.endswith('CalendarPickerView'): a.append('android:visibility="gone"')
    # the hub's tiles: RetailerActionAdapter tints their icons and labels white
    if node.id == 'rel_action_items_id': a.append('android:background="#3F51B5"')
    if node.id in front_ids and is_container(node.tag()): a.append('android:background="?android:attr/colorBackground"')
    # labels whose text the code compares to pick what a tap does (Profile_Edit's photo source:
    # getString(R.string.take_photo) / "Choose Image"); they carry that text
    if node.id in LABEL_TEXTS and not node.children: a.append('android:text="%s"' % LABEL_TEXTS[node.id])
    if node.id == 'tv_error' and CUR_NAME in QUESTION_VIEWS: a.append('android:text="@string/mandatoryfield"')
    # the return summary's reason error (tvReasonError), shown on Submit where a line has no reason picked: the app's words for it
    if CUR_NAME == 'activity_process_return_order_summary' and node.id == 'tvReasonError': a.append('android:text="@string/please_select_reason"')
    # the SKU filter dialog's counters: a category or brand tap reads their text as a number
    # (Integer.parseInt) and adds or takes one; they start at none picked
    if CUR_NAME == 'dialog_filter_category_saleslog' and node.id in ('tvCountCategories', 'tvCountBrands'): a.append('android:text="0"')
    # a row's "new" mark (tv_new_lable), which the code shows for unseen rows and whose text it never sets: its word
    if re.fullmatch(r'tv_new_lable', node.id) and node.id not in texted_or_read: a.append('android:text="%s"' % id_word(node.id).split()[0])
    # a grid the code sizes for so many columns (DateFilterFragment.resizeGridHeight(mGridDate, 7)) has them
    if node.id in grid_columns and short(tag) == 'GridView': a.append('android:numColumns="%d"' % grid_columns[node.id])
    # the date filter's day and month cell (CircularTextView, a circle as tall as the view at its centre): its
    # number centred on the circle, with room around it
    if node.id == 'tv_datefilter_name': a += ['android:gravity="center"', 'android:padding="8dp"']
    # DispatchProformaRequestList's buttons call its methods that take the tapped view (addNewRequest(view),
    # onCreateOrder(view)), as android:onClick does
    if (CUR_NAME, node.id) in ON_CLICK: a.append('android:onClick="%s"' % ON_CLICK[(CUR_NAME, node.id)])
    # (its add button, whose tap adds a request, carries the app's Add)
    if (CUR_NAME, node.id) == ('activity_request_list', 'btnAddRequest'): a.append('android:text="@string/add"')
    kids = list(node.children.values())
    if kids and not is_container(tag) and short(tag) != 'NavigationView':
        tag = 'LinearLayout'; a = view_attrs(tag, node.id)
    if (CUR_NAME, node.id) in retry_gone or (CUR_NAME, node.id) in shown_only: a.append('android:visibility="gone"')
    sn = short(tag)
    if not kids:
        clicked = node.id in clicked_ids
        if clicked and sn == 'View': tag = sn = 'TextView'; a = view_attrs(tag, node.id)
        if sn in BUTTON_KINDS or (clicked and sn in TEXT_KINDS):
            # a clicked text view shows its word as a hint: the code may read its text back (a picked time)
            a.append('android:%s="%s"' % ('hint' if sn in TEXT_KINDS and node.id not in tab_ids else 'text', esc_attr(id_word(node.id))))
            if sn in TEXT_KINDS: a.append('android:padding="8dp"')
        elif is_edit(sn):
            a.append('android:hint="%s"' % esc_attr(id_word(node.id)))
            if node.id in number_ids: a.append('android:inputType="number"')
        elif (clicked or node.id in touched_ids) and sn in IMAGE_KINDS:
            a.append('android:src="@drawable/view_placeholder"')
        # a list's empty view, which the code only shows or hides: its word, so that an empty list says so
        elif sn in TEXT_KINDS and re.search(r'empty|no_?data', node.id, re.I):
            a.append('android:hint="%s"' % esc_attr(id_word(node.id)))
        # views that take all the room they are offered when wrap_content, with nothing in them: a plain
        # View (a line), an empty SwipeRefreshLayout; a pager that is not the screen's main view: room for a page
        if sn == 'View' or sn.endswith('SwipeRefreshLayout'): a = set_height(a, '1dp')
        elif sn in ('ViewPager', 'ViewPager2'): a = set_height(a, '320dp')
    if not kids: a = worded(node, sn, a)
    if (CUR_NAME, node.id) in state_gone and 'android:visibility="gone"' not in a: a.append('android:visibility="gone"')
    for x in FIRST_MARKS.get((CUR_NAME, node.id), ()): a = set_attr(a, *x)
    if height: a = set_height(a, height)
    for x in extra: a = set_attr(a, x.split('=', 1)[0], x.split('=', 1)[1].strip('"')) if x.startswith('android:layout_width=') else a + [x]
    # a container the code clicks, with nothing in it that shows text: its word, so that it shows and can be tapped
    word = ''
    # (not in a list's row, where such a container is the row's own hit area)
    if node.id in clicked_ids and is_container(tag) and not is_scroll(tag) and not any(map(shows_text, kids)) and (not kids or sn not in FRAME_KINDS) and (not CUR_ITEM or node.id in NOT_HIT_AREAS):
        at = ''
        if kids and sn.endswith('RelativeLayout'): at = '\n%s        android:layout_below="@+id/%s"' % (pad, kids[-1].id)
        elif kids and sn == 'ConstraintLayout': at = '\n%s        app:layout_constraintTop_toBottomOf="@+id/%s"' % (pad, kids[-1].id)
        word = (pad + '    <TextView android:layout_width="match_parent"\n' + pad + '        android:layout_height="wrap_content"\n' + pad
                + '        android:padding="8dp"\n' + pad + '        android:textColor="#212121"%s\n' % at + pad + '        android:text="%s" />\n' % esc_attr(id_word(node.id)))
    if (CUR_NAME, node.id) in NO_DATA_VIEWS and not kids:
        word = (pad + '    <TextView android:layout_width="match_parent"\n' + pad + '        android:layout_height="wrap_content"\n' + pad
                + '        android:padding="8dp"\n' + pad + '        android:textColor="#212121"\n' + pad + '        android:text="@string/no_data_found" />\n')
    if not kids and not word:
        return pad + '<%s %s />\n' % (tag, ('\n' + pad + '    ').join(a))
    s = pad + '<%s %s>\n' % (tag, ('\n' + pad + '    ').join(a))
    if kids: s += render_kids(tag, kids, indent + 1, filled or bool(height and height != 'wrap_content'))
    s += word + pad + '</%s>\n' % tag
    return s

def shows_text(node):
    tag = node.tag()
    if tag.startswith(('include:', 'fragment:')) or is_list(node): return True
    sn = short(tag)
    if node.children: return any(map(shows_text, node.children.values()))
    return sn in TEXT_KINDS or sn in BUTTON_KINDS or is_edit(sn) or node.id in clicked_ids

def est_height(node):
    # about how tall (dp) a view comes out as written here (none where it starts gone)
    tag = node.tag(); sn = short(tag)
    if (CUR_NAME, node.id) in state_gone: return 0
    if tag.startswith('fragment:'): return 200
    if tag.startswith('include:'): return 50
    if node.children: return sum(map(est_height, node.children.values())) + (35 if node.id in clicked_ids and not any(map(shows_text, node.children.values())) else 0)
    if sn in BUTTON_KINDS: return 48
    if is_edit(sn): return 46
    if node.id in clicked_ids: return 40 if sn in IMAGE_KINDS else 35
    if sn in TEXT_KINDS: return 19
    if sn in ('ViewPager', 'ViewPager2'): return 320
    return 1 if sn == 'View' else 0

FOOTER_MAX = 200   # dp: under half of Robolectric's default screen (320 x 470 dp), where the tests run
def tail_of(kids, f):
    # views after the list that would take more than about half the screen follow it below the fold, and
    # the list takes the room down to the bottom; fewer keep their place under it at the bottom
    return f is not None and sum(map(est_height, kids[f + 1:])) > FOOTER_MAX and not fits_with_list(kids, f)

# views after the list that fit on the screen with the views before it and about two rows of the list
# (a screen's tabs and buttons) keep their place under it at the bottom, where a user reaches them;
# not where a fragment's container, of unknown height, follows it
SCREEN_ROOM = 470 - 56   # dp: the screen less its bar
LIST_MIN = 80
def fits_with_list(kids, f):
    return (sum(map(est_height, kids)) <= SCREEN_ROOM - LIST_MIN
            and not any(c.id in frag_ids or c.tag().startswith('fragment:') for c in kids[f + 1:]))

# a screen whose views do not fit on it (views after its list that do not fit with two of its rows, or
# a long form of the screen's own views): the views below its bars go in a scroll view, and its lists
# show a few rows each, so that a user scrolls to each view; a view whose layout params the code sets (or
# casts, or whose sheet behaviour it finds) needs its own parent, and stays in it outside the scroll view
LIST_ROWS = '320dp'
cast_ids = set()   # (view, container): views whose layout params the code casts to their container's
for k, t in ctext.items():
    var_ids = defaultdict(set)
    for m in re.finditer(r'\b(\w+)\s*(?::\s*[\w.<>?]+)?\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?[\w.!?()]*?findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)', t):
        var_ids[m.group(1)].add(m.group(2))
    for m in re.finditer(r'\(\s*(\w+)\.LayoutParams\s*\)\s*(?:[\w.]+\.)?(\w+)\.getLayoutParams\(\)|(\w+)[!?]*\.layoutParams\s+as\??\s+(\w+)\.LayoutParams', t):
        kind, v = (m.group(1), m.group(2)) if m.group(1) else (m.group(4), m.group(3))
        cast_ids.update((i, kind) for i in var_ids.get(v) or binding_field_ids.get(v) or ([v] if v in refs['id'] else []))
ROOT_TOPS = set()   # the views at the top of the current layout
SCROLLED = []
# (in a LinearLayout below the scroll view, in a RelativeLayout at its bottom; not where it is the list or
# the parent is of another kind)
def kept_of(kids, kind):
    return [c for c in kids if c.id in relaid_ids | rel_parent_ids | sheet_ids or (c.id, kind) in cast_ids]
def overflows(kids, f, kind='LinearLayout'):
    keep = kept_of(kids, kind)
    if CUR_ITEM or (keep and (kind not in ('LinearLayout', 'RelativeLayout') or (f is not None and kids[f] in keep))): return False
    rest = [c for c in kids if c not in keep]
    if f is not None: return tail_of(rest, rest.index(kids[f]))
    return all(id(c) in ROOT_TOPS for c in rest) and sum(map(est_height, rest)) > SCREEN_ROOM

def list_over_bottom_bar(kids, f, indent):
    # a screen whose main list is a ListView kind, that scrolls on its own (H1's return products), with its bottom
    # bar (relBottom) after it: no scroll view; the views after the list, its search and headers, go above it, the
    # list takes the room left, and the bar with the texts the list's totals go to sits at the foot
    if f is None or not short(kids[f].tag()).endswith(('ListView', 'GridView')) or kept_of(kids, 'LinearLayout'): return None
    bar = next((c for c in kids[f + 1:] if re.match(r'(?:rel|rl|ll)_?[Bb]ottom$', c.id)), None)
    if bar is None: return None
    bars = [c for c in kids if short(c.tag()) in ('Toolbar', 'MaterialToolbar', 'AppBarLayout')]
    totals = [c for c in kids[f + 1:] if not c.children and short(c.tag()) in TEXT_KINDS and c.id not in clicked_ids
              and not any((CUR_NAME, c.id) in g for g in (retry_gone, shown_only, state_gone))]
    heads = [c for c in kids if c not in bars + totals + [bar, kids[f]]]
    return (''.join(render(c, indent) for c in bars + heads) + render(kids[f], indent, extra=('android:layout_weight="1"',), height='0dp', filled=True)
            + (row_flow(totals, indent) if totals else '') + render(bar, indent))

def scrolled(kids, f, indent):
    if (s := list_over_bottom_bar(kids, f, indent)): return s
    SCROLLED.append(CUR_NAME)
    pad = '    ' * indent
    bars = [c for c in kids if short(c.tag()) in ('Toolbar', 'MaterialToolbar', 'AppBarLayout')]
    rows = lambda c: (f is not None and c is kids[f]) or short(c.tag()).endswith(('RecyclerView', 'ListView', 'GridView')) and c.id not in horiz_ids
    keep = kept_of(kids, 'LinearLayout')
    # the screen's main list, a RecyclerView the code does not page, takes the room below its header: the scroll view
    # fills the screen, and rows that do not fit scroll with the views after it (the order summary's products)
    # (so does a container the code puts the screen's list fragment in: the customer list's, not a 320dp window)
    main = kids[f] if f is not None and (short(kids[f].tag()).endswith('RecyclerView') or (kids[f].id in frag_ids and short(kids[f].tag()) == 'FragmentContainerView')) and kids[f].id not in paged_ids else None
    body = ''.join(render(c, indent + 2, extra=('android:layout_weight="1"',), height='0dp', filled=True) if c is main
                   else render(c, indent + 2, height=LIST_ROWS, filled=True) if rows(c) else render(c, indent + 2)
                   for c in kids if c not in bars and c not in keep)
    return (''.join(render(c, indent) for c in bars)
            + pad + '<androidx.core.widget.NestedScrollView android:layout_width="match_parent"\n' + pad + '    android:layout_height="0dp"\n'
            + (pad + '    android:fillViewport="true"\n' if main else '')
            + pad + '    android:layout_weight="1">\n' + pad + '    <LinearLayout android:layout_width="match_parent"\n'
            + pad + '        android:layout_height="wrap_content"\n' + pad + '        android:orientation="vertical">\n'
            + body + pad + '    </LinearLayout>\n' + pad + '</androidx.core.widget.NestedScrollView>\n' + ''.join(render(c, indent) for c in keep))

def linear(kids, indent, filled, scroll=True):
    s = ''
    f = next((i for i, c in enumerate(kids) if id(c) in FILL), None) if filled else None
    if scroll and overflows(kids, f): return scrolled(kids, f, indent)
    for i, c in enumerate(kids):
        if i == f and tail_of(kids, f): s += render(c, indent, height='match_parent', filled=True)
        elif i == f: s += render(c, indent, extra=('android:layout_weight="1"',), height='0dp', filled=True)
        elif f is not None and not tail_of(kids, f) and (CUR_NAME, c.id) in SHARED_ROOM and (CUR_NAME, kids[f].id) in SHARED_ROOM: s += render(c, indent, extra=('android:layout_weight="1"',), height='0dp', filled=True)
        else: s += render(c, indent)
    return s

def inner_linear(kids, indent, filled):
    pad = '    ' * indent
    return (pad + '<LinearLayout android:layout_width="match_parent"\n' + pad + '    android:layout_height="%s"\n' % ('match_parent' if filled else 'wrap_content')
            + pad + '    android:orientation="vertical">\n' + linear(kids, indent + 1, filled) + pad + '</LinearLayout>\n')

def render_kids(tag, kids, indent, filled):
    # how a container's children sit in it: one below the other, none over another, and the view on
    # the screen's main path (its list) takes the room the others leave
    sn = short(tag); n = len(kids)
    kids = sorted(kids, key=lambda c: short(c.tag()) not in ('Toolbar', 'MaterialToolbar', 'AppBarLayout'))   # a bar goes on top
    if is_scroll(tag):
        return inner_linear(kids, indent, False) if n > 1 else render(kids[0], indent)
    f = next((i for i, c in enumerate(kids) if id(c) in FILL), None) if filled else None
    if CUR_ITEM and f is None and n > 1 and sn in ROW_KINDS: return row_kids(tag, kids, indent)
    if sn == 'DrawerLayout':
        nav = [c for c in kids if short(c.tag()) == 'NavigationView']
        content = [c for c in kids if c not in nav]
        s = (inner_linear(content, indent, True) if len(content) > 1 else
             ''.join(render(c, indent, height='match_parent', filled=True) for c in content))
        for c in nav:
            s += render(c, indent, extra=('android:layout_gravity="start"', 'android:layout_width="280dp"'), height='match_parent', filled=True)
        return s
    if sn in LINEAR_KINDS:
        return linear(kids, indent, filled, sn in ('LinearLayout', 'LinearLayoutCompat'))
    if n == 1:
        return render(kids[0], indent, height='match_parent', filled=True) if f == 0 else render(kids[0], indent)
    if (sn.endswith('RelativeLayout') or sn == 'ConstraintLayout') and overflows(kids, f, sn):
        keep = kept_of(kids, sn)
        return inner_linear([c for c in kids if c not in keep], indent, True) + ''.join(
            render(c, indent, extra=('android:layout_alignParentBottom="true"',)) for c in keep)
    # the neighbours a child is placed against: not one whose layout params the code replaces (it loses its place)
    tail = tail_of(kids, f)
    anchor = [c.id not in relaid_ids for c in kids]
    prev = lambda i: next((kids[j].id for j in range(i - 1, -1, -1) if anchor[j]), None)
    nxt = lambda i: next((kids[j].id for j in range(i + 1, n) if anchor[j]), None)
    if sn.endswith('RelativeLayout'):
        # a view below the list sits above the next one that shows as the screen opens, not on one that starts gone
        nxt = lambda i: next((kids[j].id for j in range(i + 1, n) if anchor[j] and (CUR_NAME, kids[j].id) not in state_gone), None)
        s = ''
        for i, c in enumerate(kids):
            ex = []; h = None
            if (f is None or i <= f or tail) and prev(i): ex.append('android:layout_below="@+id/%s"' % prev(i))
            if f is not None and i == f:
                h = 'match_parent'
                if tail or not nxt(i): ex.append('android:layout_alignParentBottom="true"')
                else: ex.append('android:layout_above="@+id/%s"' % nxt(i))
            elif f is not None and i > f and not tail:
                ex.append('android:layout_above="@+id/%s"' % nxt(i) if nxt(i) else 'android:layout_alignParentBottom="true"')
            s += render(c, indent, extra=ex, height=h, filled=h is not None)
        return s
    # a list at the top that needs this ConstraintLayout (the code casts its layout params), with views after it
    # that do not fit under it: those views (its search fields, filters) go above it, and the list takes its rows'
    # height in the room below them (all its rows where the screen scrolls it)
    if sn == 'ConstraintLayout' and f == 0 and not CUR_ITEM and tail_of(kids, f) and kept_of(kids, sn) == [kids[0]]:
        pad = '    ' * indent; head = kids[0].id + '_header'
        return (pad + '<LinearLayout android:id="@+id/%s"\n' % head + pad + '    android:layout_width="match_parent"\n'
                + pad + '    android:layout_height="wrap_content"\n' + pad + '    app:layout_constraintTop_toTopOf="parent"\n'
                + pad + '    android:orientation="vertical">\n' + linear(kids[1:], indent + 1, False, False) + pad + '</LinearLayout>\n'
                + render(kids[0], indent, extra=('app:layout_constrainedHeight="true"', 'app:layout_constraintTop_toBottomOf="@+id/%s"' % head,
                                                 'app:layout_constraintBottom_toBottomOf="parent"', 'app:layout_constraintVertical_bias="0"'), height='wrap_content', filled=True))
    if sn == 'ConstraintLayout':
        s = ''
        for i, c in enumerate(kids):
            ex = []; h = None
            if f is None or i <= f or tail:
                ex.append('app:layout_constraintTop_toBottomOf="@+id/%s"' % prev(i) if prev(i) else 'app:layout_constraintTop_toTopOf="parent"')
            if f is not None and (i == f or (i > f and not tail)):
                ex.append('app:layout_constraintBottom_toTopOf="@+id/%s"' % nxt(i) if nxt(i) and not tail else 'app:layout_constraintBottom_toBottomOf="parent"')
            if f is not None and i == f: h = '0dp'; ex.append('app:layout_constraintVertical_bias="0"')
            s += render(c, indent, extra=ex, height=h, filled=h is not None)
        return s
    if sn in FRAME_KINDS:
        return inner_linear(kids, indent, filled)
    return ''.join(render(c, indent) for c in kids)

# a view that code finds in a layout it has just inflated with no parent, and then adds to another
# parent itself (rl.addView(found)), is that layout's root: a child would already have a parent
for k, t in ctext.items():
    infls = [(m.start(), m.group(1), m.group(2)) for m in re.finditer(r'(\w+)\s*=\s*[\w.()\s"]*?inflate\(\s*R\.layout\.(\w+)\s*,\s*null', t)]
    for m in re.finditer(r'(\w+)\s*=\s*(?:\(\s*\w+\s*\)\s*)?(\w+)\.findViewById\(\s*R\.id\.(\w+)\s*\)', t):
        var, q, vid = m.groups()
        # the layout last inflated into q before this lookup
        lay = ([n for p, v, n in infls if v == q and p < m.start()] or [None])[-1]
        if lay and re.search(r'\.addView\(\s*' + var + r'\b', t) and vid in L(lay)['nodes']:
            L(lay)['root_id'] = vid
# likewise a view of its binding other than the root that a fragment's onCreateView hands back as the
# fragment's view (binding.rootLayout): Android gives that view its parent (a dialog's window)
for k, t in ctext.items():
    for m in re.finditer(r'(\w+Binding\d*)\.inflate\(\s*inflater\b[^\n]*\n(?:[^\n]*\n){0,3}?\s*(?:return\s+\w+!*\.(\w+)\s*\n|val\s+\w+\s*(?::\s*View\??)?\s*=\s*\w+!*\.(\w+)\s*\n\s*(?:\n\s*)?return\b)', t):
        b = bindings.get(m.group(1)); f = m.group(2) or m.group(3)
        if b and b['layout'] and f in b['fields'] and b['fields'][f] in L(b['layout'])['nodes']:
            L(b['layout'])['root_id'] = b['fields'][f]

# a layout handed to an ArrayAdapter (or a class that extends it) as its item resource, with no
# text view id after it (..., R.layout.x, items)), is itself the TextView the adapter fills
array_adapters = {'ArrayAdapter'} | {m.group(1) for t in ctext.values() for m in re.finditer(r'class\s+(\w+)\s*(?:<[^>{]*>)?\s*extends\s+ArrayAdapter\b', t)}
for k, t in ctext.items():
    for m in re.finditer(r'new\s+(\w+)\s*(?:<[^>]*>)?\s*\([^;]*?(?<![\w.])R\.layout\.(\w+)\s*,\s*(?:this\.)?\w+\s*\)', t):
        if m.group(1) in array_adapters and not L(m.group(2))['nodes']:
            L(m.group(2))['root']['TextView'] += 20
    # Kotlin: ArrayAdapter(this, R.layout.x, items), with no "new"
    for m in re.finditer(r'(?<![\w.])(%s)\s*(?:<[^>]*>)?\s*\((?:[^;()]|\([^()]*\))*?(?<![\w.])R\.layout\.(\w+)\s*,\s*(?:this\.)?\w+\s*\)' % '|'.join(sorted(array_adapters)), t):
        if not L(m.group(2))['nodes']:
            L(m.group(2))['root']['TextView'] += 20

# a view whose size the code reads less another view's (parent.height - button.height: the room left
# for a picture) is the screen's root, holds the other views and fills the screen
fill_ids = set()
for k, t in ctext.items():
    for m in re.finditer(r'\b(\w+)!*\.(?:height|getHeight\(\))\s*-\s*(\w+)!*\.(?:height|getHeight\(\))', t):
        ids = []
        for var in m.groups():
            ma = re.search(r'\b' + var + r'\s*=\s*(?:\(\s*\w+\s*\)\s*)?findViewById(?:<\w+>)?\(\s*R\.id\.(\w+)', t)
            ids.append(ma.group(1) if ma else None)
        for name, lay in layouts.items():
            if ids[0] and ids[1] and ids[0] in lay['nodes'] and ids[1] in lay['nodes'] and is_container(lay['nodes'][ids[0]].tag()):
                lay['root_id'] = ids[0]; fill_ids.add(ids[0])

# a top view of a layout that the same code inflates and gives RelativeLayout.LayoutParams
# (v.setLayoutParams(p), p a new RelativeLayout.LayoutParams) sits in a RelativeLayout: the root is one
for k, t in ctext.items():
    for m in re.finditer(r'(\w+)\.setLayoutParams\(\s*(\w+)\s*\)', t):
        if not re.search(r'\b' + m.group(2) + r'\s*=\s*new\s+RelativeLayout\.LayoutParams\(', t): continue
        ma = re.search(r'\b' + m.group(1) + r'\s*=\s*(?:\(\s*\w+\s*\)\s*)?findViewById(?:<\w+>)?\(\s*R\.id\.(\w+)', t)
        if not ma: continue
        for name, lay in layouts.items():
            if ma.group(1) in lay['top'] and not lay.get('root_id') and re.search(r'R\.layout\.' + name + r'\b', t):
                lay['root']['RelativeLayout'] += 100
# likewise a top view whose layout params the code casts to RelativeLayout.LayoutParams
for k, t in ctext.items():
    for m in re.finditer(r'\(\s*RelativeLayout\.LayoutParams\s*\)\s*(?:this\.)?(\w+)\.getLayoutParams\(\)', t):
        ma = re.search(r'\b' + m.group(1) + r'\s*=\s*(?:\(\s*\w+\s*\)\s*)?(?:\w+\.)?findViewById(?:<\w+>)?\(\s*R\.id\.(\w+)', t)
        if not ma: continue
        for name, lay in layouts.items():
            if ma.group(1) in lay['top'] and not lay.get('root_id') and re.search(r'R\.layout\.' + name + r'\b', t):
                lay['root']['RelativeLayout'] += 100

# and a top view of a row that the code gives new FrameLayout.LayoutParams (OpportunityAdapter's full-width card,
# cardView.layoutParams = p): the row's root is a FrameLayout
for k, t in ctext.items():
    for m in re.finditer(r'(\w+)[!?]*\.layoutParams\s*=\s*(\w+)\b', t):
        if not re.search(r'\b%s\s*=\s*FrameLayout\.LayoutParams\(' % m.group(2), t): continue
        ma = re.search(r'\b%s\s*(?::\s*[\w.?]+)?\s*=\s*\w*\.?findViewById(?:<\w+>)?\(\s*R\.id\.(\w+)' % m.group(1), t)
        for name, lay in layouts.items():
            if ma and ma.group(1) in lay['top'] and not lay.get('root_id') and re.search(r'R\.layout\.' + name + r'\b', t):
                lay['root']['FrameLayout'] += 100

# a view whose layout params the code casts to RelativeLayout.LayoutParams sits in a RelativeLayout
rel_parent_ids = set()
for k, t in ctext.items():
    for m in re.finditer(r'\(\s*RelativeLayout\.LayoutParams\s*\)\s*(\w+)\.getLayoutParams\(\)', t):
        ma = re.search(r'\b' + m.group(1) + r'\s*=\s*(?:\(\s*\w+\s*\)\s*)?\w*\.?findViewById(?:<\w+>)?\(\s*R\.id\.(\w+)', t)
        if ma: rel_parent_ids.add(ma.group(1))

# the rows of a list: layouts an adapter inflates for its rows (onCreateViewHolder, getView, getGroupView,
# getChildView, newView, getDropDownView) are as tall as what they hold, so that a list shows several
item_layouts = set()
for k, t in ctext.items():
    for m in re.finditer(r'\b(?:onCreateViewHolder|getView|getGroupView|getChildView|newView|getDropDownView)\s*\([^)]*\)[^{;]*\{', t):
        depth, i = 1, m.end()
        while depth and i < len(t):
            depth += {'{': 1, '}': -1}.get(t[i], 0); i += 1
        body = t[m.end():i]
        item_layouts.update(re.findall(r'R\.layout\.(\w+)', body))
        item_layouts.update(bindings[b]['layout'] for b in re.findall(r'(\w+Binding\d*)\s*\.inflate\(', body) if b in bindings and bindings[b]['layout'])
# and the contacts tab's rows, which AddContactsFragment inflates in a loop and adds to its list (ll_contact_list)
item_layouts.add('row_contacts')

# a DrawerLayout the code finds with nothing in it, beside a NavigationView, holds the screen: the views
# before the NavigationView are its content, and the NavigationView, which slides in from the start,
# holds the views after it
for name, lay in layouts.items():
    tops = list(lay['top'].values())
    dl = [n for n in tops if short(n.tag()) == 'DrawerLayout' and not n.children]
    nv = [n for n in tops if short(n.tag()) == 'NavigationView']
    if len(dl) == 1 and len(nv) == 1 and not lay.get('root_id'):
        d, v = dl[0], nv[0]; after = False
        for n in tops:
            if n is d: continue
            holder = v if after else d
            holder.children[n.id] = n; n.parent = holder
            if n is v: after = True
        lay['top'] = OrderedDict([(d.id, d)]); lay['root_id'] = d.id

# an empty SwipeRefreshLayout found right after an empty scroll view (the contacts tab) holds that scroll view,
# and it the views found after the refresh layout (the list), so that a pull on the list refreshes it
for name, lay in layouts.items():
    tops = list(lay['top'].values())
    for i in range(1, len(tops) - 1):
        sr, sv = tops[i], tops[i - 1]
        if short(sr.tag()).endswith('SwipeRefreshLayout') and is_scroll(sv.tag()) and not sr.children and not sv.children:
            lay['top'] = OrderedDict((n.id, n) for n in tops[:i - 1] + [sr]); sr.children[sv.id] = sv; sv.parent = sr
            for n in tops[i + 1:]: sv.children[n.id] = n; n.parent = sv
            break

# a dialog's own layout (a class that extends Dialog sets it as its content) shows its title and message above
# its buttons: buttons the code finds before its texts go below them
for k, t in ctext.items():
    for name in re.findall(r'setContentView\(\s*R\.layout\.(\w+)', t) if re.search(r'\bextends\s+Dialog\b', t) else ():
        tops = list(layouts[name]['top'].items()) if name in layouts else []
        if tops: layouts[name]['top'] = OrderedDict([x for x in tops if short(x[1].tag()) not in BUTTON_KINDS] + [x for x in tops if short(x[1].tag()) in BUTTON_KINDS])

# a start and its end (L3's schedule form: tv_head_start_time, tv_head_end_time), each in the place of the other where
# the end was found first: the code takes the start first, and a user reads START TIME above END TIME
for name, lay in layouts.items():
    tops = list(lay['top'].items())
    pos = {i: n for n, (i, _) in enumerate(tops)}
    for i, n in list(pos.items()):
        twin = re.sub(r'(?i)(^|_)end(_|$)', r'\1start\2', i)
        if twin != i and twin in pos and pos[twin] > n: tops[n], tops[pos[twin]] = tops[pos[twin]], tops[n]
    lay['top'] = OrderedDict(tops)

# a list row whose clicked container the code finds with nothing in it: that container is the row's hit
# area, and holds the views found after it, so that a tap on them lands on it
HIT_AREA_ROWS = []
NOT_HIT_AREAS = set()   # clicked containers in a row that the code hides: their own words, as outside a row
for name, lay in layouts.items():
    tops = list(lay['top'].values())
    if name not in item_layouts or lay.get('root_id'): continue
    hit = [n for n in tops if n.id in clicked_ids and is_container(n.tag()) and not is_scroll(n.tag()) and not n.children]
    if len(hit) != 1 or hit[0] is tops[-1]: continue
    h = hit[0]; after = tops[tops.index(h) + 1:]
    # (a container the code hides, e.g. a header's info row shown only for some records, is no hit area)
    texts = [t for t in ctext.values() if re.search(r'R\.id\.' + h.id + r'\b', t) and any(re.search(r'R\.id\.' + n.id + r'\b', t) for n in after)]
    if any(re.search(r'\b' + re.escape(v) + r'\.setVisibility\(\s*View\.GONE', t) for t in texts
           for v in re.findall(r'(\w+)\s*=\s*(?:\(\s*\w+\s*\)\s*)?\w*\.?findViewById\(\s*R\.id\.' + h.id + r'\s*\)', t)):
        NOT_HIT_AREAS.add(h.id); continue
    for n in after:
        h.children[n.id] = n; n.parent = h; del lay['top'][n.id]
    HIT_AREA_ROWS.append(name)
    # an empty container among them that the code shows or hides (a block only some rows show) holds the
    # views found after it, so that they hide with it; the hit area then holds the views found before it
    # too, so that a row without the block still has its hit area
    texts = [t for t in ctext.values() if re.search(r'R\.layout\.' + name + r'\b', t)]
    for j, n in enumerate(after[:-1]):
        if not is_container(n.tag()) or n.children: continue
        vs = [m.group(1) for t in texts for m in re.finditer(r'([\w.]+)\s*=\s*(?:\(\s*\w+\s*\)\s*)?\w*\.?findViewById\(\s*R\.id\.' + n.id + r'\s*\)', t)]
        if any(re.search(re.escape(v) + r'\.(?:setVisibility\(|visibility\s*=)', t) for v in vs for t in texts):
            for m in after[j + 1:]:
                del h.children[m.id]; n.children[m.id] = m; m.parent = n
            before = tops[:tops.index(h)]
            for m in before: del lay['top'][m.id]; m.parent = h
            h.children = OrderedDict([(m.id, m) for m in before] + list(h.children.items()))
            break
report['hit_area_rows'] = HIT_AREA_ROWS

# a screen's container that the code finds with nothing in it and only ever shows (x.setVisibility(View.VISIBLE)),
# named for the views found after it (llRejectApprove: btnApprove, btnReject), holds them and starts gone, so that
# they show only where the code shows it
shown_only = set()
for name, lay in layouts.items():
    tops = list(lay['top'].values())
    if name in item_layouts or lay.get('root_id'): continue
    for n in tops:
        if short(n.tag()) != 'View' or n.children or not re.match(r'(ll|rl|lin|lay)[A-Z_]', n.id): continue
        words = set(id_word(n.id).lower().split())
        members = [m for m in tops[tops.index(n) + 1:] if not m.children and id_word(m.id).lower() in words]
        if len(members) != len(words): continue
        vs = [m.group(1) for t in ctext.values() for m in re.finditer(r'(\w+)\s*=\s*(?:\(\s*\w+\s*\)\s*)?findViewById\(\s*R\.id\.' + n.id + r'\s*\)', t)]
        shown = lambda w: any(re.search(r'\b' + v + r'\.setVisibility\(\s*View\.' + w, t) for v in vs for t in ctext.values())
        if not shown('VISIBLE') or shown('GONE') or shown('INVISIBLE'): continue
        for m in members:
            n.children[m.id] = m; m.parent = n; del lay['top'][m.id]
        shown_only.add((name, n.id))
# a row's container that the code finds with nothing in it and both shows and hides (rlInvoice), holds the buttons the
# same class finds and clicks whose ids end in its name's last word (iv_view_share_invoice, tv_download_invoice): they show where it shows
for name in item_layouts & set(layouts):
    lay = layouts[name]; tops = list(lay['top'].values())
    for n in tops:
        if n.children or not is_container(n.tag()) or not re.match(r'(ll|rl)[A-Z]', n.id): continue
        word = id_word(n.id).lower().split()[-1]
        ts = [t for t in ctext.values() if re.search(r'findViewById\(\s*R\.id\.%s\s*\)' % n.id, t)]
        vs = [m.group(1) for t in ts for m in re.finditer(r'(\w+)\s*=\s*(?:\(\s*\w+\s*\)\s*)?\w+\.findViewById\(\s*R\.id\.' + n.id + r'\s*\)', t)]
        if not all(any(re.search(r'\b%s\.setVisibility\(\s*View\.%s' % (v, w), t) for v in vs for t in ts) for w in ('VISIBLE', 'GONE')): continue
        members = [m for m in tops if m is not n and m.id in lay['top'] and m.id in clicked_ids and m.id.lower().endswith('_' + word) and any('R.id.' + m.id in t for t in ts)]
        for m in members if len(members) > 1 else ():
            n.children[m.id] = m; m.parent = n; del lay['top'][m.id]

# the team screen's filter sheet (MyScheduleTeamActivity shows dialogTeamFilter from the filter icon and hides it on
# Apply or its cross): it holds its close button, the two pickers with their lists, Apply and Clear, and starts gone
if 'activity_my_schedule_team' in layouts:
    lay = layouts['activity_my_schedule_team']; sheet = lay['top'].get('dialogTeamFilter')
    for vid in ('ivCrossBtnTeamsFilter', 'spinnerDesignation', 'rvSpinnerDesignation', 'spinnerRole', 'rvSpinnerRole', 'btnTeamsApply', 'btnTeamsClear'):
        if sheet is not None and vid in lay['top']:
            n = lay['top'].pop(vid); sheet.children[vid] = n; n.parent = sheet
    if sheet is not None: shown_only.add(('activity_my_schedule_team', sheet.id))

# a fragment's view: opaque, as a fragment added over another covers it
fragment_layouts = set()
for k, t in ctext.items():
    for m in re.finditer(r'\bonCreateView\s*\([^)]*\)[^{;]*\{', t):
        depth, i = 1, m.end()
        while depth and i < len(t):
            depth += {'{': 1, '}': -1}.get(t[i], 0); i += 1
        body = t[m.end():i]
        fragment_layouts.update(re.findall(r'R\.layout\.(\w+)', body))
        fragment_layouts.update(bindings[b]['layout'] for b in re.findall(r'(\w+Binding\d*)\.inflate\(', body) if b in bindings and bindings[b]['layout'])

# a list's row is compact, so that a screen shows several: in a row's container, the views the code
# fills with text come first (a name or title before the rest), and its plain leaf views (texts, buttons,
# fields, small pictures) sit side by side, wrapping to the next line, in a ConstraintLayout with a Flow;
# what holds other views, a line, a list, and a view whose layout params the code sets or casts follow
# one below the other at full width. A picture or progress bar is small. The views keep their ids.
texted_ids = set()
for k, t in ctext.items():
    var_ids = defaultdict(set)
    for m in re.finditer(r'\b(\w+)\s*(?::\s*[\w.<>?]+)?\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?[\w.!?()]*?findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)', t):
        var_ids[m.group(1)].add(m.group(2))
    for m in re.finditer(r'(\w+)\)?[!?]*\s*\.\s*(?:setText\(|text\s*=[^=])', t):
        v = m.group(1)
        texted_ids.update(var_ids.get(v) or binding_field_ids.get(v) or ([v] if v in refs['id'] else []))
ROW_KINDS = ('LinearLayout', 'LinearLayoutCompat', 'RelativeLayout', 'ConstraintLayout', 'FrameLayout', 'CardView', 'MaterialCardView')
ROW_SMALL = {k: '32dp' for k in IMAGE_KINDS}; ROW_SMALL.update(ProgressBar='24dp')
def row_nodes(c):
    return [c] + [d for k in c.children.values() for d in row_nodes(k)]
def row_rank(c):
    ids = [d.id for d in row_nodes(c)]
    if any(i in texted_ids and re.search(r'name|title', i, re.I) for i in ids): return 0
    if any(i in texted_ids for i in ids): return 1
    return 2 if shows_text(c) else 3
def row_leaf(c):
    sn = short(c.tag())
    return (not c.children and not c.tag().startswith(('include:', 'fragment:')) and not is_list(c)
            and c.id not in relaid_ids | rel_parent_ids | sheet_ids
            and (sn in TEXT_KINDS or sn in BUTTON_KINDS or is_edit(sn) or sn in ROW_SMALL or sn.endswith('Spinner')))
def row_flow(leaves, indent):
    pad = '    ' * indent
    s = pad + '<androidx.constraintlayout.widget.ConstraintLayout android:layout_width="match_parent"\n' + pad + '    android:layout_height="wrap_content">\n'
    for c in leaves:
        sz = None if c.id in clicked_ids and short(c.tag()) in WORD_KINDS else ROW_SMALL.get(short(c.tag()))
        s += render(c, indent + 1, extra=('android:layout_width="%s"' % (sz or 'wrap_content'),), height=sz)
    s += (pad + '    <androidx.constraintlayout.helper.widget.Flow android:layout_width="0dp"\n' + pad + '        android:layout_height="wrap_content"\n'
          + pad + '        app:layout_constraintStart_toStartOf="parent"\n' + pad + '        app:layout_constraintEnd_toEndOf="parent"\n'
          + pad + '        app:layout_constraintTop_toTopOf="parent"\n' + pad + '        app:flow_wrapMode="chain"\n'
          + pad + '        app:flow_horizontalStyle="packed"\n' + pad + '        app:flow_horizontalBias="0"\n'
          + pad + '        app:flow_horizontalGap="6dp"\n' + pad + '        app:flow_verticalGap="2dp"\n'
          + pad + '        app:constraint_referenced_ids="%s" />\n' % ','.join(c.id for c in leaves))
    return s + pad + '</androidx.constraintlayout.widget.ConstraintLayout>\n'
def row_kids(tag, kids, indent):
    # (a view whose params the code sets, or casts to its RelativeLayout's, stays in its container)
    keep = [c for c in kids if c.id in relaid_ids or (c.id in rel_parent_ids and short(tag).endswith('RelativeLayout'))]
    parts = []
    # (within a rank its leaves first; an empty container or a line, which shows nothing, last)
    key = lambda c: (4, 0) if not (c.children or row_leaf(c) or shows_text(c)) or (CUR_NAME, c.id) in ROW_LAST else (row_rank(c), not row_leaf(c))
    for c in sorted((c for c in kids if c not in keep), key=key):
        if not row_leaf(c): parts.append(c)
        elif parts and isinstance(parts[-1], list): parts[-1].append(c)
        else: parts.append([c])
    # (a quantity field sits between the minus and plus buttons that step it)
    for p in parts:
        q, mi, pl = ([c for c in p if re.search(w, c.id, re.I) and (w != 'quantity' or is_edit(short(c.tag())))] for w in ('quantity', 'minus', 'plus')) if isinstance(p, list) else ([], [], [])
        if len(q) == len(mi) == len(pl) == 1:
            for c in q + pl: p.remove(c)
            p[p.index(mi[0]) + 1:p.index(mi[0]) + 1] = q + pl
    lin = short(tag) in ('LinearLayout', 'LinearLayoutCompat')
    i2 = indent if lin else indent + 1
    s = ''.join(row_flow(p, i2) if isinstance(p, list) else render(p, i2) for p in parts)
    if not lin:
        pad = '    ' * indent
        s = (pad + '<LinearLayout android:layout_width="match_parent"\n' + pad + '    android:layout_height="wrap_content"\n'
             + pad + '    android:orientation="vertical">\n' + s + pad + '</LinearLayout>\n')
    return s + ''.join(render(c, indent) for c in keep)

# ---- the views a screen starts with: a view that the code shows or hides by state starts as the screen's
# first state has it (nothing failed, the rows listed, nothing downloading, no other mode entered)
def camel(vid): return re.sub(r'_+([a-zA-Z0-9])', lambda m: m.group(1).upper(), vid)
def held_views(k):
    # the names class k holds its views under (x = q.findViewById(R.id.v): the view v of the layout the lookup is
    # placed in, or else of each of the class's layouts), and its layouts
    t = ctext[k]; d = defaultdict(set)
    lays = {r[1] for r in class_layouts.get(k, [])} | {bindings[b]['layout'] for b in re.findall(r'(\w+Binding\d*)\.(?:inflate|bind)\(', t) if b in bindings and bindings[b]['layout']}
    lays = [n for n in lays if n in layouts]
    for m in re.finditer(r'\b(\w+)\s*(?::\s*[\w.<>?]+)?\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?(?:([\w.!?()]*?)[!?]*\.)?(?:findViewById2?|findView|findChildViewById)(?:<[^>]*>)?\((?:\s*\w+\s*,)?\s*(?:com\.gz\.vitalwires\.)?R\.id\.(\w+)', t):
        n = layout_for(k, m.start(), m.group(2)) if class_layouts.get(k) else None
        d[m.group(1)].update([(n, m.group(3))] if n in layouts and m.group(3) in layouts[n]['nodes'] else
                             [(n, m.group(3)) for n in lays if m.group(3) in layouts[n]['nodes']])
    return d, lays
HELD = {k: held_views(k) for k in ctext}
CLASS_OF = {}
for k in ctext: CLASS_OF.setdefault(os.path.basename(k).split('.')[0], k)
def kotlin_lookup(before):
    # a Kotlin lookup in a cast, (findViewCached(R.id.fab) as ExtendedFloatingActionButton).visibility = ..,
    # (findViewById<T>(R.id.x)).visibility = .., or a screen's own caching lookup (findViewCached(R.id.x)): the id it finds
    m = re.search(r'(?<![\w>)\]])\(\s*(?:\w+[!?]*\.)?(?:findViewCached|findCachedView|findViewById2?|findView)(?:<[^>]*>)?\(\s*(?:com\.gz\.vitalwires\.)?R\.id\.(\w+)\s*\)[!?]*\s*(?:as\??\s+[\w.<>?]+\s*)?\)[!?]*$'
                  r'|(?:findViewCached|findCachedView)(?:<[^>]*>)?\(\s*(?:com\.gz\.vitalwires\.)?R\.id\.(\w+)\s*\)[!?]*$', before)
    return m and (m.group(1) or m.group(2))
def views_named(k, t, i):
    # the class whose view it is and the (layout, id) of the view that the expression ending at position i of
    # class k stands for: a lookup (findViewById(R.id.v)), a name held for a view, a binding's field (named as view
    # binding names it; "root" of an included binding stands for it), or a field of another class's object
    # (report.tryAgainButton)
    before = t[max(0, i - 120):i].rstrip()
    look = re.search(r'(?:findViewById2?|findView)(?:<[^>]*>)?\(\s*(?:com\.gz\.vitalwires\.)?R\.id\.(\w+)\s*\)[!?]*$', before)
    if look: return k, [(n, look.group(1)) for n in HELD[k][1] if look.group(1) in layouts[n]['nodes']]
    cast = kotlin_lookup(before)
    if cast: return k, [(n, cast) for n in HELD[k][1] if cast in layouts[n]['nodes']]
    chain = re.search(r'((?:\(\(\s*\w+\s*\)\s*\w+\)|[\w.!?]|\(\))+)$', before)
    names = [re.sub(r'^get([A-Z])', lambda g: g.group(1).lower(), n) for n in re.findall(r'[A-Za-z_]\w*', re.sub(r'\(\(\s*\w+\s*\)', '(', chain.group(1))) if n != 'this'] if chain else []
    if len(names) > 1 and names[-1] == 'root': names = names[:-1]
    if not names: return k, []
    qt = (var_type(names[0], k)[0] or '').split('.')[-1] if len(names) > 1 else ''
    qb = (var_type(names[-2], k)[0] or '').split('.')[-1] if len(names) > 1 else ''
    k = CLASS_OF[qt] if qt in CLASS_OF and HELD[CLASS_OF[qt]][1] else k
    held, lays = HELD[k]
    if qb in bindings and bindings[qb]['layout']:
        lays = [bindings[qb]['layout']]
        if names[-1] in bindings[qb]['fields']: return k, [(lays[0], bindings[qb]['fields'][names[-1]])]
    elif names[-1] in held: return k, sorted(held[names[-1]])
    return k, [(n, v) for n in lays for v in layouts[n]['nodes'] if names[-1] in (v, camel(v))]
def buttons_into_listened_group():
    # a RadioGroup the code listens to (g.setOnCheckedChangeListener), the one group of its layout and empty: the layout's
    # RadioButtons outside any container sit in it (a RadioGroup checks only its own children; dialog_groupby's rb1-rb7)
    for k, t in ctext.items():
        for m in re.finditer(r'\.\s*setOnCheckedChangeListener\b', t):
            for n, vid in views_named(k, t, m.start())[1]:
                lay = layouts[n]; p = lay['nodes'].get(vid)
                if p is None or short(p.tag()) != 'RadioGroup' or p.children or sum(short(x.tag()) == 'RadioGroup' for x in lay['nodes'].values()) != 1: continue
                for bid, x in list(lay['top'].items()):
                    if short(x.tag()) == 'RadioButton': del lay['top'][bid]; p.children[bid] = x; x.parent = p
buttons_into_listened_group()
def tabs_above_lists():
    # a sheet's tabs (three or more containers named as buttons, btn_stage, btn_ageing, that the code clicks) after its lists:
    # they go above its first list, so that a tab's tap shows its options under them (dialog_filter)
    for lay in layouts.values():
        tops = list(lay['top'].items())
        f = next((i for i, (_, x) in enumerate(tops) if is_list(x)), None)
        tabs = [e for e in tops[f + 1:] if re.match(r'btn_', e[1].id) and e[1].id in clicked_ids and is_container(e[1].tag())] if f is not None else []
        if len(tabs) < 3: continue
        lay['top'] = OrderedDict(tops[:f] + tabs + [e for e in tops[f:] if e not in tabs])
tabs_above_lists()
_pairs = {}
def blocks(k, i):
    # the blocks around position i of class k, innermost first: (header, position of its '{')
    t = ctext[k]
    if k not in _pairs:
        st = []; ps = []
        for mm in re.finditer(r'"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])\'|[{}]', t):
            if mm.group(0) == '{': st.append(mm.start())
            elif mm.group(0) == '}' and st: ps.append((st.pop(), mm.start()))
        _pairs[k] = sorted(ps, reverse=True)
    out = []
    for j, e in _pairs[k]:
        if not j < i < e: continue
        c = len(t[:j].rstrip()) - 1; depth = 0   # a header over several lines starts at its parenthesis's line
        if t[c] == ')':
            while c > 0 and (depth := depth + {')': 1, '(': -1}.get(t[c], 0)): c -= 1
        c = min(c + 1, j)
        ls = max(t.rfind('\n', 0, c), t.rfind(';', 0, c), t.rfind('}', 0, c), t.rfind('{', 0, c)) + 1
        out.append((' '.join(t[ls:j].split()) or ' '.join(t[t.rfind('\n', 0, max(ls - 1, 0)) + 1:ls].split()), j))
    return out
CONTROL = re.compile(r'^(?:\}\s*)?(?:(?:else\s+)?if\s*\(|else$|for\s*\(|while\s*\(|do$|try$|catch\s*\(|finally$|switch\s*\(|when\b|synchronized\s*\(|case\b|default\b|with\s*\()|->$|\.(?:let|apply|also|run)$')
OPENING = re.compile(r'\b(?:fun|void)\s+(?:onCreate|onCreateView|onViewCreated|onActivityCreated|onPostCreate|onStart|onResume|onBindViewHolder|getView|getGroupView|getChildView|init\w*|setUp\w*|setup\w*)\s*\(|^(?:(?:public|private|protected)\s+)?[A-Z]\w*\s*\([^()]*\)(?:\s*throws\s+[\w.,\s]+)?$|^init$')
FAILURE = re.compile(r'^(?:\}\s*)?catch\s*\(|\b(?:fun|void)\s+\w*(?:[Ff]ail|[Ee]rror)\w*\s*\(')
RESTORE = {'delete', 'remove', 'clear', 'reset', 'cancel', 'undo', 'dismiss', 'close', 'back'}
def opening(k, i):
    # (a plain statement of its method, that method runs as the screen or row opens, after a failure, where the
    # code puts the screen back as it began: a delete, a cancel, a back press; where that method begins)
    bl = blocks(k, i); failed = any(FAILURE.search(h) for h, _ in bl)
    back = any(w.lower() in RESTORE for h, _ in bl if not re.search(r'\b(?:class|object|interface)\s+\w+\b(?<!Listener|Callback|Runnable)', h)
               for w in re.findall(r'[A-Z]?[a-z]+', h))   # (a screen's class is no such place; a delete's listener class is)
    for n, (h, j) in enumerate(bl):
        if not CONTROL.search(h): return n == 0, bool(OPENING.search(h)), failed, back, j
    return False, False, failed, back, 0
# a static method that only a dispatcher's case calls (when (kind) { 0 -> X.m(..) } / switch (this.kind) { case 0: X.m(..) }),
# where nothing makes that dispatcher with that kind (D(.., 0)), is reached by nothing: its visibility writes do not
# decide how a view starts (CartSchemeAdapter.showQuantityInput: the cart's quantity field shows from the start)
_cases = [(os.path.basename(k), int(m.group(1) or m.group(2)), m.group(3)) for k, t in ctext.items()
          for m in re.finditer(r'(?:\bcase\s+(\d+)\s*:|^\s*(\d+)\s*->)\s*(?:\w+\.)*(\w+)\s*\(', t, re.M)
          if any(re.search(r'^(?:switch|when)\s*\(\s*(?:this\.)?(?:kind|type)\s*\)$', h) for h, _ in blocks(k, m.start())[:1])]
def _made(d, kind): return any(re.search(r',\s*%d\s*$' % kind, t[m.end():match_paren(t, m.end() - 1)])
                               for t in ctext.values() for m in re.finditer(r'(?<![\w.])%s\s*\(' % d, t))
unreached = {f for d, kind, f in _cases if not _made(d, kind) and sum(len(re.findall(r'\b%s\s*\(' % f, t)) for t in ctext.values()) == 2}
report['unreached'] = sorted(unreached)
# the code's visibility writes (x.setVisibility(..), x.visibility = .., x.isVisible / isGone = .., BaseActivity's
# showVisibility(R.id.v) / hideVisibility(R.id.v)): (layout, id) -> [(shows, hides, plain, on opening, after a failure, putting back, block, whose view)]
vis_writes = defaultdict(list)
for k, t in ctext.items():
    for m in re.finditer(r'\.\s*(setVisibility\s*\(|visibility\s*=(?!=)|isVisible\s*=(?!=)|isGone\s*=(?!=)|isInvisible\s*=(?!=))', t):
        rest = t[m.end():].lstrip()
        expr = t[m.end():match_paren(t, m.end() - 1)] if m.group(1).startswith('set') else re.split(r'[;\n]', rest, 1)[0]
        shows = bool(re.search(r'\bVISIBLE\b|^\s*0\s*$', expr)); hides = bool(re.search(r'\b(?:GONE|INVISIBLE)\b|^\s*[48]\s*$', expr))
        if m.group(1).startswith('is'):
            v = expr.strip(); vis = m.group(1).startswith('isVisible')
            shows, hides = (v != 'false', v != 'true') if vis else (v != 'true', v != 'false')
        if not (shows or hides): continue
        if unreached and any(re.search(r'\bstatic\b[^(]*?\b(?:%s)\s*\(' % '|'.join(unreached), h) for h, _ in blocks(k, m.start())): continue
        plain, on, failed, back, j = opening(k, m.start()); b = (blocks(k, m.start()) or [('', -1)])[0][1]
        owner, tgs = views_named(k, t, m.start())
        for tg in tgs:
            # (a dialog's or a view's layout opens where its method sets or inflates it, before the write)
            on_tg = on or bool(re.search(r'R\.layout\.%s\b' % tg[0], t[j:m.start()]))
            vis_writes[tg].append((shows, hides, plain and on_tg and shows and not hides, on_tg, failed, back, (k, b), owner))
    for m in re.finditer(r'(?<![\w.])(show|hide)Visibility\(([^()]*R\.id\.[^()]*)\)', t):
        plain, on, failed, back, j = opening(k, m.start()); b = (blocks(k, m.start()) or [('', -1)])[0][1]
        for vid in re.findall(r'R\.id\.(\w+)', m.group(2)):
            for n in HELD[k][1]:
                if vid in layouts[n]['nodes']:
                    vis_writes[(n, vid)].append((m.group(1) == 'show', m.group(1) == 'hide', plain and on and m.group(1) == 'show', on, failed, back, (k, b), k))

# the app's error view (ErrorViewBinding: errorButton, iv_error, tv_error_msg) is bound in the view the code
# holds as vRefresh; where a screen finds that view and its parts on their own, the parts sit in it and hide with it
_err_parts = [v for v, _, _ in bindings.get('ErrorViewBinding', {'views': []})['views']]
for lay in layouts.values():
    for h in {v for b in bindings.values() for v, _, n in b['views'] if n == 'ErrorViewBinding'}:
        p = lay['nodes'].get(h)
        if p is None or p.children or h not in lay['top']: continue
        for vid in _err_parts:
            if vid in lay['top'] and lay['nodes'][vid].parent is None:
                x = lay['top'].pop(vid); p.children[vid] = x; x.parent = p

# a panel of choices that the code shows (from a menu or a button) and that each of its rows closes (their
# clicks hide the panel, not the row itself, and do not show it): the rows, found on their own, sit in the panel
_rows = defaultdict(set)
for k, t in ctext.items():
    held, lays = HELD[k]
    for m in re.finditer(r'\b(\w+)[!?]*\.setOnClickListener\s*(?=\(\s*new\s+View\.OnClickListener\(\)\s*\{|\{)', t):
        body = t[m.end():match_paren(t, m.end())]
        hid = re.findall(r'\b(\w+)[!?]*\.(?:setVisibility\(\s*View\.GONE\s*\)|visibility\s*=\s*View\.GONE)', body)
        if m.group(1) in hid: continue
        hid = [v for v in hid if not re.search(r'\b%s[!?]*\.(?:setVisibility\(\s*View\.VISIBLE|visibility\s*=\s*View\.VISIBLE)' % v, body)]
        for n in lays:
            nodes = layouts[n]['nodes']
            for x in [nodes.get(i) for l, i in held.get(m.group(1), ()) if l == n]:
                for p in [nodes.get(i) for v in hid for l, i in held.get(v, ()) if l == n]:
                    if (x is not None and p is not None and x is not p and not p.children and is_container(p.tag()) and x.parent is None
                            and x.id in layouts[n]['top'] and any(w[0] for w in vis_writes.get((n, p.id), []))):
                        _rows[(n, p.id)].add(x.id)
                        # (a single button is the panel's own where the code shows the panel just before it sets the
                        # button's click: the biometric prompt's "enable" button)
                        if re.search(
                                r'(?:%s)[!?]*\.(?:setVisibility\(\s*View\.VISIBLE\s*\)|visibility\s*=\s*View\.VISIBLE)\s*;?\s*$'
                                % '|'.join(v for v in held if (n, p.id) in held[v]), t[:m.start()]):
                            _rows[(n, p.id)].add(None)
for (n, pid), xs in _rows.items():
    lay = layouts[n]; p = lay['nodes'][pid]
    for xid in [i for i in lay['top'] if i in xs and len(xs) > 1]:
        x = lay['top'].pop(xid); p.children[xid] = x; x.parent = p

# a fragment container whose fragment the code removes where it hides an empty panel (My schedule's date
# filter, closed by a second tap on the date) sits in that panel: it shows with the panel, not before
for k, t in ctext.items():
    for m in re.finditer(r'\.remove\(\s*[\w.()]*findFragmentById\(\s*R\.id\.(\w+)\s*\)\s*\)[^{}]*?(\.)\s*setVisibility\(\s*View\.GONE', t):
        for n, pid in views_named(k, t, m.start(2))[1]:
            lay = layouts[n]; p = lay['nodes'].get(pid)
            if p is not None and not p.children and is_container(p.tag()) and m.group(1) in lay['top'] and m.group(1) != pid:
                x = lay['top'].pop(m.group(1)); p.children[x.id] = x; x.parent = p

# the first state: a view that the code both shows and hides, off the path the screen opens on (on a load's
# answer, a failure, an empty list, a tap, a download, a mode), starts gone; in a list's row, one that the code
# shows only for some rows (a file type) as well. One that the code shows where the screen or row opens (a plain
# statement of onCreate, onBindViewHolder, ...), that a screen sets both ways as it opens, that the code never
# hides on a screen, or never touches, stays; so does one that the code shows where it puts the screen back as it
# began (a delete, a cancel, a back press), or hides after a failure (a catch, an onFailure) or where it shows a
# view that starts gone (the calendar picked open). A list's empty view (its id says empty / no data / not found, or the code hands
# it to setEmptyView), a retry button (try again / retry) and the views of a Snackbar's own view show only in their
# state: they start gone unless the screen shows them as it opens, even where the code puts the screen back (a reset
# that shows "no data" for an empty search). Lists and what holds them stay: rows come into them.
STATE_ID = re.compile(r'empty|no_?data|no_?\w*_?found|try_?again|retry', re.I)
_state_ids = set()
for k, t in ctext.items():
    _state_ids.update(re.findall(r'\.setEmptyView\(\s*(?:\(\s*\w+\s*\)\s*)?findViewById\(\s*R\.id\.(\w+)', t))
    for m in re.finditer(r'\.setEmptyView\(\s*(\w+)\s*\)', t): _state_ids.update(i for _, i in HELD[k][0].get(m.group(1), ()))
    for m in re.finditer(r'\b(\w+)\s*=\s*(\w+)[!?]*\.(?:getView\(\)|view)\s*[;\n]', t):
        if re.search(r'\b{0}\s*=\s*Snackbar\s*\.\s*make\(|\b{0}\s*:\s*Snackbar\b|Snackbar\s+{0}\b'.format(m.group(2)), t):
            _state_ids.update(re.findall(r'\b%s\s*\.\s*findViewById\(\s*R\.id\.(\w+)' % m.group(1), t))
def holds_rows(nd): return short(nd.tag()).endswith(LIST_KINDS) or any(map(holds_rows, nd.children.values()))
holders = defaultdict(set)   # (layout, id) -> the classes that hold that view under a name or reach it as a binding's field
for k, (held, _) in HELD.items():
    for tg in set().union(*held.values()) if os.path.basename(k) not in bindings else (): holders[tg].add(k)
    for b in set(re.findall(r'\b(\w+Binding\d*)\b', ctext[k])) - {os.path.basename(k)} if os.path.basename(k) not in bindings else ():
        for f, vid in bindings.get(b, {}).get('fields', {}).items():
            if bindings[b]['layout'] and re.search(r'\.%s\b' % f, ctext[k]): holders[(bindings[b]['layout'], vid)].add(k)
# a row's view that the code never hides and that a tap fills without showing it there (plus writes the count into
# the return and distributor carts' quantity field) shows from the start, as that tap has it
def tap_filled_views():
    out = set()
    for k, t in ctext.items():
        for m in re.finditer(r'\.\s*setText\s*\(', t):
            tgs = [tg for tg in views_named(k, t, m.start())[1] if tg[0] in item_layouts]
            if not tgs or opening(k, m.start())[1] or not any(re.search(r'\bonClick\b', h) for h, _ in blocks(k, m.start())): continue
            b = (blocks(k, m.start()) or [('', -1)])[0][1]
            out.update(tg for tg in tgs if not any(w[0] and w[6] == (k, b) for w in vis_writes.get(tg, [])))
    return out
TAP_FILLED = tap_filled_views()
state_gone = set()
for name, lay in layouts.items():
    opened = {w[6] for g in gone_ids if g in lay['nodes'] for w in vis_writes.get((name, g), []) if w[0] and not w[1]}
    for vid, nd in lay['nodes'].items():
        ws = vis_writes.get((name, vid), []); back = [w for w in ws if w[5]]
        if (holds_rows(nd) or vid == lay.get('root_id') or nd.tag().startswith(('include:', 'fragment:'))
                or any(w[0] and not w[1] and w[2] for w in ws)):
            continue
        if vid in _state_ids or STATE_ID.search(vid):
            state_gone.add((name, vid)); continue
        if back and all(w[0] and not w[1] for w in back) or name not in item_layouts and any(w[0] and w[3] for w in ws) and any(w[1] and w[3] for w in ws):
            continue
        if (name, vid) in TAP_FILLED and not any(w[1] for w in ws): continue
        keeps = bool(holders[(name, vid)] - {w[7] for w in ws} - {w[6][0] for w in ws})   # a class that holds it and never shows or hides it
        if (any(w[0] for w in ws) and (any(w[1] for w in ws) or name in item_layouts) and not keeps
                and not any(w[1] and not w[0] and (w[4] or w[6] in opened) for w in ws if not back)):
            state_gone.add((name, vid))
def shown_only_for_a_kind():
    # a view that the code only ever shows, each time only for one kind of entry (if (x.kind.equals("dispatched_order"))
    # x.setVisibility(View.VISIBLE): the points page's Dispatch), and never hides, starts gone: the code shows it from a hidden start
    ifs = defaultdict(list)
    for k, t in ctext.items():
        for m in re.finditer(r'\.\s*(?:setVisibility\s*\(\s*View\.VISIBLE\s*\)|visibility\s*=\s*View\.VISIBLE\b)', t):
            h = (blocks(k, m.start()) or [('', -1)])[0][0]
            for tg in views_named(k, t, m.start())[1]: ifs[tg].append(bool(re.search(r'^(?:\}\s*)?if\s*\(.*(?:\.equals\(\s*|==\s*)"', h)))
    for tg, ws in vis_writes.items():
        if tg[0] not in item_layouts and ws and all(w[0] and not w[1] for w in ws) and ifs.get(tg) and all(ifs[tg]):
            state_gone.add(tg)
shown_only_for_a_kind()
def options_shown_only():
    # a RadioButton that the code only ever shows, off the path its screen or sheet opens on (dialog_groupby's rb3-rb7:
    # the Sort sheet shows rb3, Group by rb3-rb7 where it offers them), and never hides, starts gone: the sheet offers
    # only the options the code shows
    for (n, vid), ws in vis_writes.items():
        nd = layouts.get(n, {}).get('nodes', {}).get(vid)
        if nd is not None and short(nd.tag()) == 'RadioButton' and ws and all(w[0] and not w[1] and not w[2] for w in ws):
            state_gone.add((n, vid))
options_shown_only()
report['state_gone'] = sorted('%s/%s' % x for x in state_gone)

# a panel the code raises over the views under it (x.bringToFront(): the check-out banner's customer panel)
# draws the screen's background, so that what it covers does not show through
front_ids = {v for k, t in ctext.items() for m in re.finditer(r'\.\s*bringToFront\(\)', t) for _, v in views_named(k, t, m.start())[1]}
# a tab: a text view that the code clicks and colours (it marks the selected one by its text colour) and whose
# text it never sets shows its word as its text, in that colour
def _named(what): return {v for k, t in ctext.items() for m in re.finditer(what, t) for _, v in views_named(k, t, m.start())[1]}
tab_ids = (_named(r'\.\s*(?:setTextColor\(|textColor\s*=)') & _named(r'\.\s*(?:setBackground\w*\(|background\w*\s*=)')) - _named(r'\.\s*(?:[gs]etText\(|text\b)')

# a view that the code makes tappable shows its word: a clicked text view whose text the code never sets or reads
# shows it as its text, not as a hint (F6's Approve/Reject); an ExtendedFloatingActionButton as its text; an ImageView,
# which stays one, beside its picture (its background draws the word after the picture's room, the picture sits at its
# start in its own colour, as the code sets it). An ImageView whose background the code colours to show a value, with
# no picture of its own, is as big as the other icons (K3's rating)
# lists the code pages as they scroll (a scroll listener loads the next page): they keep their window in a scroll view
paged_ids = _named(r'\.\s*(?:addOnScrollListener|setOnScrollListener)\(')
WORD_KINDS = ('ImageView', 'AppCompatImageView', 'ImageButton', 'AppCompatImageButton', 'AdjustableImageView', 'ShapeableImageView', 'CustomCircularImageView')
WORD_ART = {}
backed_ids = _named(r'\.\s*setBackgroundResource\(\s*\w+\.resourceId\s*\)'); WORD_PICS = set()
texted_or_read = _named(r'\.\s*(?:[gs]etText\(|text\b)')
# an image the code takes taps on by touch (x.setOnTouchListener: the day summary's calendar) shows the placeholder, as a clicked one does
touched_ids = _named(r'\.\s*setOnTouchListener\(')
# a field the code reads as a whole number (Integer.parseInt(x.getText()..), x.text.toString().toInt(): P1's page box) or fills
# with one (x.setText(String.valueOf(y.getZ())), getZ an int getter wherever declared: E13's visit target) takes digits only
getter_types = defaultdict(set)
for t in ctext.values():
    for ty, g in re.findall(r'\b([\w.<>]+)\s+(get\w+)\s*\(\s*\)\s*\{', t): getter_types[g].add(ty)
int_getters = {g for g, tys in getter_types.items() if tys == {'int'}}
number_ids = set()
for k, t in ctext.items():
    number_ids.update(re.findall(r'parseInt\(\s*\(\s*\(\s*EditText\s*\)\s*findViewById\(\s*R\.id\.(\w+)\s*\)\s*\)\s*\.getText\(\)', t))
    number_ids.update(re.findall(r'findViewById(?:<\w+>)?\(\s*R\.id\.(\w+)\s*\)\s*as\??\s*EditText\s*\)[!?]*\.text\.toString\(\)\s*\.toInt\(\)', t))
    for m in re.finditer(r'\b(\w+)\s*=\s*findViewById(?:<\w+>)?\(\s*R\.id\.(\w+)\s*\)\s*as\??\s*EditText\b', t):
        if re.search(r'parseInt\(\s*%s[!?]*\.text\b' % m.group(1), t): number_ids.add(m.group(2))
    for m in re.finditer(r'([\w.]+?)[!?]*\.setText\(\s*String\.valueOf\([^;]*?\.(get\w+)\(\s*\)\s*\)\s*\)', t):
        if m.group(2) in int_getters: number_ids.update(v for _, v in views_named(k, t, m.end(1))[1])
coloured_ids = set()
for k, t in ctext.items():
    var_ids = defaultdict(set)
    for m in re.finditer(r'\b(\w+)\s*(?::\s*[\w.<>?]+)?\s*=\s*(?:\(\s*[\w.]+\s*\)\s*)?[\w.!?()]*?findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)', t):
        var_ids[m.group(1)].add(m.group(2))
    for m in re.finditer(r'(\w+)\)?[!?]*\s*\.\s*setBackgroundColor\(', t): coloured_ids.update(var_ids.get(m.group(1), ()))
def edit_icon_word(vid, w):
    # an image named for its edit (iv_edit_retailer): id_word drops "edit" as an EditText's kind word; its word says edit
    return 'Edit' if re.match(r'(?:iv|img|ib|ibtn|imgbtn)_?edit(?:_|[A-Z])', vid) else w
def worded(node, sn, a):
    w = esc_attr(id_word(re.sub(r'^fab_', '', node.id)))   # (fab_add_contact: "Add contact")
    w = edit_icon_word(node.id, w)
    if node.id not in clicked_ids:
        return [re.sub(r'^(android:layout_(?:width|height)=").*', r'\g<1>40dp"', x) for x in a] if sn in IMAGE_KINDS and node.id in coloured_ids else a
    if sn in TEXT_KINDS and node.id not in texted_or_read: return [x.replace('android:hint=', 'android:text=', 1) for x in a]
    if sn == 'ExtendedFloatingActionButton': return a + ['android:text="%s"' % w]
    if sn not in WORD_KINDS: return a
    name = 'view_word_' + re.sub(r'\W+', '_', w.lower())
    WORD_ART[name] = w
    a = [re.sub(r'^(android:layout_width=").*', r'\g<1>wrap_content"', x) for x in a]
    # one whose background the code sets to the theme's (N3's camera button: selectableItemBackground) carries the word in its
    # picture: the placeholder with the word after it
    if node.id in backed_ids and 'android:src="@drawable/view_placeholder"' in a:
        WORD_PICS.add(name)
        return [x.replace('@drawable/view_placeholder', '@drawable/%s_pic' % name) for x in a] + ['android:scaleType="fitStart"']
    return a + ['android:background="@drawable/%s"' % name, 'android:scaleType="fitStart"']

# DispatchDetail draws its invoice from the content of its scroll view (captureScrollBitmap): the
# detail list stands in that scroll view
_dd = layouts.get('activity_dispatch_detail')
if _dd and 'nsvDispatchDetail' in _dd['nodes'] and 'rvDispatchDetail' in _dd['top']:
    _sv, _rv = _dd['nodes']['nsvDispatchDetail'], _dd['top'].pop('rvDispatchDetail')
    _sv.children[_rv.id] = _rv; _rv.parent = _sv

# the state search (SearchDistributorStateActivity) shows its results with detailLayout (unassignedRel) and hides them
# with it (back to the states, the search panel), and a filter row's list with filterListRel (a row's tap shows it,
# its cross hides it): each holds those views, so that the panel and the results draw in the order the code shows
# them; their lists show a few rows in the scroll view, as the screen's own lists do
PANEL_ROWS = set()
_ss = layouts.get('activity_search_distributor_state')
for _box, _ids in (('unassignedRel', ('searchResultRel', 'resultText', 'searchList', 'tv_FiltersIndicator', 'tv_SortingIndicator', 'vFilterSort')),
                   ('filterListRel', ('mainView', 'cross', 'filterList'))) if _ss else ():
    for _i in [i for i in _ids if i in _ss['top'] and _box in _ss['nodes']]:
        _x = _ss['top'].pop(_i); _ss['nodes'][_box].children[_i] = _x; _x.parent = _ss['nodes'][_box]
        if is_list(_x): PANEL_ROWS.add(('activity_search_distributor_state', _i))

# a screen's bottom bar (relBottom) that its code finds before its list goes below that list
def bottom_bars_below_lists():
    for name, lay in layouts.items():
        if name in item_layouts: continue
        tops = list(lay['top'])
        for vid in [v for v in tops if re.match(r'(?:rel|rl|ll)_?[Bb]ottom$', v)]:
            if any(is_list(lay['top'][v]) for v in tops[tops.index(vid) + 1:]): lay['top'][vid] = lay['top'].pop(vid)
bottom_bars_below_lists()

# a list the code lays out in a horizontal staggered grid beside the SKU filter dialog (its categories and brands, a few
# lines of picks side by side) has rows as wide as their words, with room around them, so that a line shows several picks
STAGGERED_ROWS = ('item_common_list', 'brand_filter_row') if any(re.search(r'StaggeredGridLayoutManager\.HORIZONTAL', t) and 'R.layout.dialog_filter_category_saleslog' in t for t in ctext.values()) else ()
# a heading the code taps to show or hide a list (the SKU filter's tv_productCategory and Brand) sits right above that list
def heading_above_list():
    for k, t in ctext.items():
        ids = {m.group(1): m.group(2) for m in re.finditer(r'\b(\w+)\s*=\s*(?:\(\s*\w+\s*\)\s*)?\w*\.?findViewById\(\s*R\.id\.(\w+)\s*\)', t)}
        for m in re.finditer(r'\b(\w+)\.setOnClickListener\(new View\.OnClickListener\(\)\s*\{\s*@Override\s*public void onClick\(View \w+\)\s*\{\s*if \((\w+)\.getVisibility\(\)', t):
            h, l = ids.get(m.group(1)), ids.get(m.group(2))
            for name in re.findall(r'setContentView\(\s*R\.layout\.(\w+)', t):
                tops = list(layouts[name]['top'].items()) if name in layouts else []
                if h == l or h not in dict(tops) or l not in dict(tops) or not is_list(dict(tops)[l]): continue
                x = tops.pop([i for i, _ in tops].index(h)); tops.insert([i for i, _ in tops].index(l), x)
                layouts[name]['top'] = OrderedDict(tops)
heading_above_list()

# two lists a screen switches between with a flag the code starts at a value (MyInventoryActivity's groupViewSelected =
# false: the individual list) start as the function that sets the flag to that value leaves them: the list it hides starts
# gone, the tabs it marks carry its background and text colour, and they sit above the lists
FIRST_MARKS = defaultdict(list)
def lists_first_state():
    for k, t in ctext.items():
        bm = re.search(r'\b(\w+)\s*:\s*(\w+Binding)\b', t)
        lname = bindings.get(bm.group(2), {}).get('layout') if bm else None
        if lname not in layouts: continue
        vid = lambda f: f if f in layouts[lname]['nodes'] else bindings[bm.group(2)].get('public', {}).get(f)
        for m in re.finditer(r'\bvar\s+(\w+Selected)\s*:\s*Boolean\s*=\s*(true|false)', t):
            for f in re.finditer(r'\bfun\s+\w+\([^)]*\)\s*\{', t):
                body = t[f.end():t.find('\n    }', f.end())]
                if not re.search(r'\b%s\s*=\s*%s\b' % (m.group(1), m.group(2)), body): continue
                hidden = [vid(x) for x in re.findall(r'\b%s\.(\w+)\s*\.setVisibility\(View\.GONE\)' % bm.group(1), body)]
                shown = [vid(x) for x in re.findall(r'\b%s\.(\w+)\s*\.setVisibility\(View\.VISIBLE\)' % bm.group(1), body)]
                lists = [i for i in hidden + shown if i in layouts[lname]['nodes'] and is_list(layouts[lname]['nodes'][i])]
                if len(lists) < 2: continue
                for i in hidden:
                    if i in lists: state_gone.add((lname, i))
                tabs = []
                for x, r in re.findall(r'\b%s\.(\w+)\s*\.setBackground\([^)]*?R\.drawable\.(\w+)' % bm.group(1), body):
                    FIRST_MARKS[(lname, vid(x))].append(('android:background', '@drawable/' + r)); tabs.append(vid(x))
                for x, r in re.findall(r'\b%s\.(\w+)\s*\.setTextColor\([^;]*?R\.color\.(\w+)' % bm.group(1), body):
                    FIRST_MARKS[(lname, vid(x))].append(('android:textColor', '@color/' + r))
                tops = list(layouts[lname]['top'].items()); moved = [x for x in tops if x[0] in tabs]
                rest = [x for x in tops if x[0] not in tabs]; at = min([j for j, x in enumerate(rest) if x[0] in lists] or [len(rest)])
                layouts[lname]['top'] = OrderedDict(rest[:at] + moved + rest[at:])
lists_first_state()

# a list the code lays out in a horizontal line (TakeStock_ConfirmActivity's KPI strip: new LinearLayoutManager(this,
# RecyclerView.HORIZONTAL, false)) is no screen's main list: its rows take their own height, above the lists after it
horiz_ids = set()
for k, t in ctext.items():
    for m in re.finditer(r'\b(\w+)\s*=\s*new\s+LinearLayoutManager\([^;]*\.HORIZONTAL[^;]*\);\s*(\w+)\.setLayoutManager\(\s*\1\s*\)', t):
        horiz_ids.update(re.findall(r'\b%s\s*=\s*(?:\(\s*\w+\s*\)\s*)?findViewById\(\s*R\.id\.(\w+)\s*\)' % m.group(2), t))
# the KPI strip's row (row_kpi, KpiAdapter's, in the horizontal rv_kpi_data) takes its own width, as the staggered rows do, so
# that the strip shows each KPI side by side
if 'rv_kpi_data' in horiz_ids: STAGGERED_ROWS += ('row_kpi',)

# a row's stepper (ivMinus, etQuantity, ivPlus) sits in its add/delete container (ll_add_delete), and that in the row's
# action layout (llActionAdd): VanProductAdapter shows them only for the rows that take a quantity (its type 13)
def stepper_in_action_layout():
    for name in item_layouts & set(layouts):
        top = layouts[name]['top']
        ad = next((n for i, n in top.items() if re.fullmatch(r'll_?[aA]dd_?[dD]elete', i) and not n.children and is_container(n.tag())), None)
        act = next((n for i, n in top.items() if re.fullmatch(r'llAction\w*', i) and not n.children and is_container(n.tag())), None)
        step = [top[i] for i in ('ivMinus', 'etQuantity', 'ivPlus') if i in top]
        if ad is None or act is None or len(step) != 3: continue
        for n in step: del top[n.id]; ad.children[n.id] = n; n.parent = ad
        del top[ad.id]; act.children[ad.id] = ad; ad.parent = act
stepper_in_action_layout()
# the cart row's order-info band (order_list_group's linearLayoutForBottom, which CartSchemeAdapter shows and whose tap opens
# OrderInfoActivity) holds the row's stock texts (txtViewForRS, ForVanStock, ForDS, ForLO, ForPO), which the band is for
def stock_texts_in_info_band():
    top = layouts['order_list_group']['top'] if 'order_list_group' in layouts else {}
    band = top.get('linearLayoutForBottom')
    if band is None or band.children: return
    for i in [i for i in top if re.fullmatch(r'txtViewFor(?:RS|VanStock|DS|LO|PO)', i)]:
        n = top.pop(i); band.children[i] = n; n.parent = band
ROW_LAST = {('order_list_group', 'linearLayoutForBottom')}   # (the band stays below the row's own views)
stock_texts_in_info_band()
# the distributor cart's bottom bar (take_order_distributor's relBottom, whose tap opens the summary) holds its totals
# (tvValueText, tvItems, tvSkuCount, tvValue): they sit at the foot, below the list
def totals_in_bottom_bar():
    top = layouts['take_order_distributor']['top'] if 'take_order_distributor' in layouts else {}
    bar = top.get('relBottom')
    if bar is None or bar.children: return
    for i in [i for i in ('tvValueText', 'tvItems', 'tvSkuCount', 'tvValue') if i in top]:
        n = top.pop(i); bar.children[i] = n; n.parent = bar
totals_in_bottom_bar()
# a text that a screen finds and fills in one statement (((TextView) findViewById(R.id.x)).setText(..)) right after it fills
# a text it found before its list sits after that text, not below the list: MyScheduleDetailActivity's agenda goes
# with the visit's date and address, in the order the code fills them
def filled_texts_in_order():
    for k, t in ctext.items():
        for m in re.finditer(r'\(\s*\(\s*\w+\s*\)\s*findViewById\(\s*R\.id\.(\w+)\s*\)\s*\)\s*\.\s*setText\s*\(', t):
            prev = re.search(r'\b(\w+)\s*\.\s*setText\s*\([^;]*\)\s*;\s*$', t[:m.start()])
            for n, pid in HELD[k][0].get(prev.group(1), ()) if prev else ():
                tops = list(layouts[n]['top'].items()); ids = [i for i, _ in tops]
                f = next((i for i, (_, x) in enumerate(tops) if is_list(x)), None)
                if f is None or m.group(1) not in ids or pid not in ids or not ids.index(pid) < f < ids.index(m.group(1)): continue
                e = tops.pop(ids.index(m.group(1))); tops.insert(ids.index(pid) + 1, e)
                layouts[n]['top'] = OrderedDict(tops)
filled_texts_in_order()

# a SearchView after a screen's first list (the ship to / bill to screen's mbutton_search) goes above that list, under its bar
def search_above_lists():
    for name, lay in layouts.items():
        if name in item_layouts: continue
        tops = list(lay['top'].items())
        f = next((i for i, (_, x) in enumerate(tops) if is_list(x)), None)
        for e in [e for e in tops[f + 1:] if short(e[1].tag()).endswith('SearchView') and not e[1].children] if f is not None else []:
            tops.remove(e); tops.insert(f, e); f += 1
        lay['top'] = OrderedDict(tops)
search_above_lists()
# a text view the code shows and hides with a list, in the same blocks (rv_recent and tvMostRecent, rv_associated and
# tvOthers), is that list's header: it sits right above it, and shows its word where the code never sets its text
HEADED = set()
def headers_above_their_lists():
    for name, lay in layouts.items():
        if name in item_layouts: continue
        sets = lambda v: {(w[6], w[0], w[1]) for w in vis_writes.get((name, v), [])}
        lists = [v for v, x in lay['top'].items() if is_list(x)]
        for vid, x in list(lay['top'].items()):
            if x.children or short(x.tag()) not in TEXT_KINDS or not sets(vid): continue
            n = sorted(((len(sets(vid) & sets(l)), l) for l in lists), reverse=True)
            if not n or n[0][0] < 2 or (len(n) > 1 and n[1][0] == n[0][0]): continue
            tops = list(lay['top']); l = n[0][1]; HEADED.add((name, l))
            if tops.index(vid) < tops.index(l): continue
            tops.remove(vid); tops.insert(tops.index(l), vid)
            lay['top'] = OrderedDict((i, lay['top'][i]) for i in tops)
            if vid not in texted_or_read: LABEL_TEXTS.setdefault(vid, esc_attr(id_word(vid)))
headers_above_their_lists()
# a screen's lists in its column, each under its header (two or more, none that starts gone, none a strip or paged), share its room
SHARED_ROOM = set()
def lists_share_the_room():
    for name, lay in layouts.items():
        if name in item_layouts: continue
        ls = [v for v, x in lay['top'].items() if short(x.tag()).endswith(('RecyclerView', 'ListView')) and v not in horiz_ids | paged_ids and (name, v) not in state_gone and (name, v) in HEADED]
        if len(ls) > 1: SHARED_ROOM.update((name, v) for v in ls)
lists_share_the_room()
# an ExtendedFloatingActionButton named for its kind only (fab), whose tap opens an Add screen, and whose text the code never
# sets: it carries the app's Add (R.string.add), as wide as its word with room around it, at the bottom end of its screen
def add_fab_at_bottom_end():
    for k, t in ctext.items():
        for m in re.finditer(r'\.\s*setOnClickListener\s*[({]', t):
            if not re.search(r'\bAdd\w*Activity\b', t[m.end():m.end() + 300]): continue
            for name, vid in views_named(k, t, m.start())[1]:
                lay = layouts[name]; x = lay['nodes'].get(vid)
                if x is None or name in item_layouts or short(x.tag()) != 'ExtendedFloatingActionButton' or id_word(vid) != 'Fab' or any((name, vid) in views_named(k, t, n.start())[1] for n in re.finditer(r'\.\s*(?:setText\(|text\s*=(?!=))', t)): continue
                FIRST_MARKS[(name, vid)] += [('android:text', '@string/add' if 'add' in refs['string'] else 'Add'),
                                             ('android:layout_width', 'wrap_content'), ('android:layout_gravity', 'end'),
                                             ('android:layout_margin', '16dp'), ('android:padding', '8dp')]
                if vid in lay['top']: lay['top'][vid] = lay['top'].pop(vid)
add_fab_at_bottom_end()
# K1 (SubmitFeedback_Promoter): the rating, kept only for the categories that show ll_category_detail (CategorySpinnerListener),
# sits in that part, under the category; Upload, which the code shows for the photo categories (showVisibility), starts gone
def feedback_rating_in_category_detail():
    lay = layouts.get('activity_submit_feedback_promoter')
    if not lay or not {'ll_category_detail', 'sp_rating', 'sp_category'} <= set(lay['top']): return
    box = lay['top'].pop('ll_category_detail'); x = lay['top'].pop('sp_rating')
    box.types = Counter({'LinearLayout': 1}); box.children['sp_rating'] = x; x.parent = box
    tops = list(lay['top'].items()); at = [i for i, _ in tops].index('sp_category') + 1
    lay['top'] = OrderedDict(tops[:at] + [('ll_category_detail', box)] + tops[at:])
    state_gone.add(('activity_submit_feedback_promoter', 'rlUpload'))
feedback_rating_in_category_detail()
# I7/I8: Requests & Stock issues shows one list per tab (selectedTab 0: the issues), the tabs in their bar above the lists; the
# request screen's distributor, search and van stock switch, and the van stock sheet's title, date and remark, sit above the list
def van_stock_lists_under_their_heads():
    lay = layouts.get('stock_request_detail')
    if lay and {'layout_stock_tabs', 'rv_stock_requests'} <= set(lay['top']):
        bar = lay['top']['layout_stock_tabs']
        for t in ('tv_issues_tab', 'tv_requests_tab'):
            x = lay['top'].pop(t, None)
            if x is not None: bar.children[t] = x; x.parent = bar
        state_gone.add(('stock_request_detail', 'rv_stock_requests'))
    for name, l, ids in (('stock_request_detail', 'rv_stock_issues', ['layout_stock_tabs']),
                         ('activity_stock_request_create', 'lv_sku_list', ['tv_distributor_name', 'et_search', 'll_van_stock_toggle', 'switch_van_stock']),
                         ('van_stock_view_dialog', 'rvVanStockList', ['tvTitle', 'tvDate', 'tvRemark'])):
        top = layouts.get(name, {}).get('top', {})
        if l not in top: continue
        rest = [(i, x) for i, x in top.items() if i not in ids]; at = [i for i, _ in rest].index(l)
        layouts[name]['top'] = OrderedDict(rest[:at] + [(i, top[i]) for i in ids if i in top] + rest[at:])
van_stock_lists_under_their_heads()
# The tour visit's km field and its label sit in the part (layout_km_reading) the purpose shows and hides; My
# activities' no-internet bar (layout_no_internet, shown on a low network, hidden by its close) holds its close and starts gone
def nest_in_shown_parts():
    for name, box, kids in (('activity_tour_visit', 'layout_km_reading', ('km_reading_label', 'etkmreading')),
                            ('activity_my_activity', 'layout_no_internet', ('iv_no_internet_close',))):
        lay = layouts.get(name); b = lay and lay['nodes'].get(box)
        if b is None: continue
        if not is_container(b.tag()): b.types = Counter({'LinearLayout': 1})
        if name == 'activity_my_activity': state_gone.add((name, box))
        for vid in kids:
            x = lay['nodes'].get(vid)
            if x is None or x.parent is not None or vid not in lay['top']: continue
            del lay['top'][vid]; b.children[vid] = x; x.parent = b
nest_in_shown_parts()
# Views the code shows that sat below or over what they belong to. Each moves before the view it heads (the VM
# campaigns' headers, which showRows only appends a count to, carry their words; the campaigns' and responses' search,
# count and filter go under the bar above the list; the inbox's empty text under the bar, clear of its tabs; the field
# home's "Today" above its beat list); the PDF page takes the room its controls leave; the "turn on GPS" prompt shows the
# app's message over its button, which says where it goes; the dispatch line's picture keeps to its 40dp before its word
def issue79_places():
    def before(name, vids, anchor):
        lay = layouts.get(name)
        if not lay or anchor not in lay['top'] or any(v not in lay['top'] for v in vids): return
        tops = [i for i in lay['top'] if i not in vids]
        tops[tops.index(anchor):tops.index(anchor)] = vids
        lay['top'] = OrderedDict((i, lay['top'][i]) for i in tops)
    for h, l, w in (('tv_pending_campaigns', 'll_pending_camp', '@string/current_campaigns'), ('tv_runnig_campaigns', 'll_running_camp', 'Running campaigns'),
                    ('tv_prev_campaigns', 'll_prev_camp', '@string/past_campaigns'), ('tvPromotedCamping', 'll_promoted_camping_items', None)):
        before('activity_compaigns', [h], l)
        if w: FIRST_MARKS[('activity_compaigns', h)] += [('android:text', w), ('android:padding', '8dp')]
    before('activity_opportunity_campaign_listing', ['edtSearch'], 'tabLayout')
    before('activity_opportunity_response_listing', ['ivSearch', 'edtSearch', 'tvnumberResponse', 'ivFilter'], 'rvResponse')
    before('activity_notification_list', ['tv_no_data'], 'collection_list')
    before('activity_menu', ['tvBeatplan'], 'retailerList')
    FIRST_MARKS[('pdf_view', 'pdfView')] += [('android:layout_height', '0dp'), ('android:layout_weight', '1')]
    if 'turn_on_gps' in layouts and 'tv_message' not in layouts['turn_on_gps']['nodes']:
        add_view('turn_on_gps', 'tv_message', 'TextView'); before('turn_on_gps', ['tv_message'], 'button1')
        FIRST_MARKS[('turn_on_gps', 'tv_message')] += [('android:text', '@string/location_required_please_turn_on_gps'), ('android:padding', '16dp'), ('android:background', '#FFFFFF')]
        FIRST_MARKS[('turn_on_gps', 'button1')] += [('android:text', '@string/open_settings'), ('android:background', '#FFFFFF')]
    w = round((40 / 1.5 + 2 + 5.5 * len('PRODUCT')) * 1.5)   # the width of view_word_product (see WORD_ART below)
    FIRST_MARKS[('row_delivery_product', 'iv_product')] += [('android:layout_height', '40dp'), ('android:paddingEnd', '%ddp' % (w - 40))]
issue79_places()
# The GPS dialog's one way out (gps_notification's button1, the only view showGpsDialog finds) carries the app's
# open-settings words, as turn_on_gps's does; the tour visit's labels carry the words of its form, each before its value
# (a starting km reading keeps txt_reading's word: the code relabels it only for an ending one)
def issue88_gps_button_and_tour_visit_labels():
    FIRST_MARKS[('gps_notification', 'button1')] += [('android:text', '@string/open_settings'), ('android:background', '#FFFFFF')]
    lay = layouts.get('view_individual_tourvisit')
    if not lay: return
    for vid, w in (('datelabel', 'Date'), ('purposelabel', 'Purpose'), ('remarkslabel', '@string/text_title_remarks'), ('txt_reading', '@string/starting_km_reading')):
        FIRST_MARKS[('view_individual_tourvisit', vid)] += [('android:text', w)]
    tops = list(lay['top'])
    for l, v in (('datelabel', 'dateText'), ('txt_reading', 'text_km_reading_value')):
        if l in tops and v in tops: tops.remove(l); tops.insert(tops.index(v), l)
    lay['top'] = OrderedDict((i, lay['top'][i]) for i in tops)
issue88_gps_button_and_tour_visit_labels()
# The automatic-time guide (over the screen: its window is transparent) and its button, which carries the app's
# open-settings words; the feedback's product line starts with the words the code reads as no product picked
# (touch_here_to_select_sku); the team's list sits in the part the code shows when it has rows (myScheduleTeamlayoutRoot),
# and the empty view it shows instead (noDataFound) holds the app's no-data words
NO_DATA_VIEWS = {('activity_my_schedule_team', 'noDataFound')}
def issue85_words_and_team_list():
    FIRST_MARKS[('automatic_time_dialog', 'tvGuide')] += [('android:padding', '16dp'), ('android:background', '#FFFFFF')]
    FIRST_MARKS[('automatic_time_dialog', 'btnOpenSetting')] += [('android:text', '@string/open_settings'), ('android:background', '#FFFFFF')]
    FIRST_MARKS[('activity_feedback', 'skuname')] += [('android:text', '@string/touch_here_to_select_sku')]
    lay = layouts.get('activity_my_schedule_team')
    if lay and 'myScheduleTeamlayoutRoot' in lay['top'] and 'teamRecyclerView' in lay['top']:
        x = lay['top'].pop('teamRecyclerView'); b = lay['top']['myScheduleTeamlayoutRoot']; b.children[x.id] = x; x.parent = b
        # (the filter's dropdowns, which a tap on their spinner shows, start gone: the team list is the screen's main list)
        state_gone.update({('activity_my_schedule_team', 'rvSpinnerDesignation'), ('activity_my_schedule_team', 'rvSpinnerRole')})
issue85_words_and_team_list()
# The feedback's product row (relativeLayout5, which the code clicks and shows for the product categories) holds
# the words it shows (skuname), so a tap on "Touch here to select sku" opens the product list
def product_words_in_product_row():
    for name, lay in layouts.items():
        if name in item_layouts or not {'relativeLayout5', 'skuname'} <= set(lay['top']): continue
        box = lay['top']['relativeLayout5']; x = lay['top'].pop('skuname')
        if not is_container(box.tag()): box.types = Counter({'LinearLayout': 1})
        box.children['skuname'] = x; x.parent = box
product_words_in_product_row()

lay_count = 0
for name, lay in layouts.items():
    CUR_ITEM = name in item_layouts; CUR_NAME = name
    if name in lib['layout'] and name not in binding_layouts and not lay['nodes']:
        report['skipped_lib'].setdefault('layout', []).append(name); continue
    root = 'LinearLayout'
    if lay['root']:
        root = lay['root'].most_common(1)[0][0]
    if root in ('View',) or (not is_container(root) and lay['top']):
        root = 'LinearLayout'
    tops = list(lay['top'].values())
    rn = lay['nodes'].get(lay.get('root_id'))
    if rn is not None:
        for n in tops:
            if n is not rn and n.parent is None: rn.children[n.id] = n
        rtag = rn.tag() if is_container(rn.tag()) else 'RelativeLayout'
        filled = rn.id in fill_ids or short(rtag) == 'DrawerLayout'
        ROOT_TOPS = set(map(id, rn.children.values()))
        FILL = main_path(list(rn.children.values())) if filled else set()
        inner = render(rn, 0, rtag, filled=filled)
        if rn.id in fill_ids: inner = inner.replace('android:layout_height="wrap_content"', 'android:layout_height="match_parent"', 1)
        inner = inner.replace('<%s ' % rtag, '<%s %s\n    ' % (rtag, '\n    '.join([NS, NSAPP])), 1)
        wr(os.path.join(RES, 'layout', name + '.xml'), HDR + inner); lay_count += 1
        continue
    a = [NS, NSAPP] + view_attrs(root, None, True)
    if name in item_layouts: a = set_height(a, 'wrap_content')
    elif name in fragment_layouts: a.append('android:background="?android:attr/colorBackground"')
    FILL = main_path(tops) if name not in item_layouts else set()
    ROOT_TOPS = set(map(id, tops))
    body = render_kids(root, tops, 1, True) if tops else ''
    xml = HDR + '<%s %s>\n%s</%s>\n' % (root, '\n    '.join(a), body, root)
    if name in STAGGERED_ROWS: xml = re.sub(r'android:layout_width="(?:match_parent|0dp)"', 'android:layout_width="wrap_content"', xml).replace('android:orientation="vertical"', 'android:orientation="vertical"\n    android:padding="8dp"', 1)
    wr(os.path.join(RES, 'layout', name + '.xml'), xml); lay_count += 1
report['counts']['layout'] = lay_count
report['scrolled'] = sorted(set(SCROLLED))
report['unplaced_lookups'] = len(unplaced)
report['unplaced_sample'] = unplaced[:30]

# ---------------------------------------------------------------- strings
def label(name):
    n = name.strip('_')
    n = re.sub(r'([a-z])([A-Z])', r'\1 \2', n)
    n = n.replace('_', ' ').strip()
    n = re.sub(r'\s+', ' ', n)
    if not n: n = name
    return n[0].upper() + n[1:].lower() if len(n) > 1 else n.upper()

def xml_text(s):
    s = s.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;')
    s = s.replace('\\', '\\\\').replace("'", "\\'").replace('"', '\\"')
    if s[:1] in ('@', '?'): s = '\\' + s
    return s

str_args = Counter()
FMT_CALLS = ('getString', 'getText', 'getQuantityString')
for k, t in ctext.items():
    for m in re.finditer(r'(?<![\w.])(?:com\.gz\.vitalwires\.)?R\.(string|plurals)\.(\w+)', t):
        name = m.group(2); s = m.start()
        o = enclosing_open(t, s)
        if o < 0: continue
        callname = re.search(r'(\w+)\s*$', t[:o])
        if not callname: continue
        cn = callname.group(1)
        close = match_paren(t, o)
        args = split_args(t[o + 1:close])
        n = 0
        if cn in FMT_CALLS:
            if args and args[0].endswith(name):
                n = len(args) - (2 if cn == 'getQuantityString' else 1)
            # String.format(getString(R.string.x), a, b)
            o2 = enclosing_open(t, o)
            if o2 >= 0:
                cn2 = re.search(r'(\w+)\s*$', t[:o2])
                if cn2 and cn2.group(1) == 'format':
                    a2 = split_args(t[o2 + 1:match_paren(t, o2)])
                    for i, a in enumerate(a2):
                        if 'R.%s.%s' % (m.group(1), name) in a:
                            n = max(n, len(a2) - i - 1); break
            # Kotlin getString(R.string.x).format(a, b)
            mk = re.match(r'\s*\.format\(', t[close + 1:close + 20])
            if mk:
                o3 = close + 1 + mk.end() - 1
                n = max(n, len(split_args(t[o3 + 1:match_paren(t, o3)])))
        elif cn == 'format':
            for i, a in enumerate(args):
                if a.endswith(name) and 'R.string' in a:
                    pass
        str_args[(m.group(1), name)] = max(str_args[(m.group(1), name)], n)

SPECIAL_STR = {
    'standard_date_format': 'yyyy-MM-dd HH:mm:ss',
    's': 's',
    # pieces of the statement-download URL built in AccountStatementFragment (query segments)
    'account_statement_download_pdf': 'retailer/account-statement-pdf?',
    'access_token': 'access_token=',
    'customerid': '&customer_id=%1$s',
    'distributorid': '&distributor_id=%1$s',
    'start_date': '&start_date=%1$s',
    'end_date': '&end_date=%1$s',
    'filter_parameter': '&filter=%1$s',
    # an unknown distance: DistributorAdapter shows a distance unless it reads "?"
    'unKnown': '?',
    # GamificationWebViewActivity loads the leaderboard page for the tab titled "LeaderBoard"
    'leaderboard_cap': 'LeaderBoard',
    # DispatchDetailUpdater tags the dispatch's button with its text and compares the tag with these words (DispatchDetail opens the payment on "Mark Payment")
    'text_btn_mark_delivery': 'Mark Delivery',
    'text_btn_mark_payment': 'Mark Payment',
}
# a string the code uses as an intent extra's key reads as that key (the sender may write the key itself)
# or, where other code writes the same extra under a literal key, as that literal
KEY_LITERAL = {
    'date_word': 'date',      # the pending-approval link (MenuActivityPromoter) puts "date" for ApprovedUnapprovedCustomerList
    'payment': 'Payment',     # PaymentDetailScreen reads "Payment"; AccountStatementFragment puts it under R.string.payment
}
KEY_STR = set()
for k, t in ctext.items():
    for m in re.finditer(r'(?:(?:put|get)\w*Extra|hasExtra)\(\s*(?:[\w.]+\.)?getString\(\s*R\.string\.(\w+)\s*\)', t):
        KEY_STR.add(m.group(1))
strings_out = []
FIXED_STR = {'app_name', 'google_app_id', 'google_api_key', 'project_id', 'gcm_defaultSenderId'}   # written below, once each
for name in sorted(refs['string']):
    if name in FIXED_STR: continue
    if name in lib['string'] and name not in SPECIAL_STR:
        report['skipped_lib'].setdefault('string', []).append(name); continue
    n = str_args[('string', name)]
    if name in SPECIAL_STR:
        v = SPECIAL_STR[name]
        v = xml_text(v)
    elif name in KEY_STR:
        v = xml_text(KEY_LITERAL.get(name, name))
    else:
        v = xml_text(label(name))
        if n:
            v += ': ' + ' '.join('%%%d$s' % (i + 1) for i in range(n))
    strings_out.append('    <string name="%s"%s>%s</string>' % (name, ' formatted="false"' if '%' in v and not n and name not in SPECIAL_STR else '', v))
# strings referenced by arrays
ARRAY_DEF = {}
ADDED_STR = []
def array_entries(name):
    # strings the code compares the entries with, in the 60 lines after getStringArray
    ent = []
    for k, t in ctext.items():
        for m in re.finditer(r'getStringArray\(\s*R\.array\.%s\s*\)' % name, t):
            for mm in re.finditer(r'R\.string\.(\w+)', t[m.end():m.end() + 4000]):
                if mm.group(1) not in ent: ent.append(mm.group(1))
    return ent
plurals_out = []
for name in sorted(refs['plurals']):
    n = max(str_args[('plurals', name)], 1)
    lab = xml_text(label(name))
    args = ' '.join('%%%d$d' % (i + 1) for i in range(n))
    plurals_out.append('    <plurals name="%s">\n        <item quantity="one">%s %s day</item>\n        <item quantity="other">%s %s days</item>\n    </plurals>' % (name, lab, args, lab, args))
arrays_out = []
for name in sorted(refs['array']):
    if name == 'manual_discount_options':
        items = ['Buy 1 get 1 (2x)', 'Buy 2 get 1 (1.5x)', 'Buy 3 get 1 (4/3x)', 'Buy X get Y', 'Percent off scheme price', 'Percent off MOP']
        body = '\n'.join('        <item>%s</item>' % xml_text(i) for i in items)
    else:
        ent = array_entries(name)
        ent = [e for e in ent if e in refs['string']][:8] or ['others']
        body = '\n'.join('        <item>@string/%s</item>' % e for e in ent)
    arrays_out.append('    <string-array name="%s">\n%s\n    </string-array>' % (name, body))
wr(os.path.join(RES, 'values', 'strings.xml'), HDR + '<resources>\n    <string name="app_name">Vital Wires</string>\n' + '\n'.join(strings_out) + '\n' + '\n'.join(plurals_out) + '\n</resources>\n')
# The values the google-services and Crashlytics build steps write for Firebase (FirebaseApp.initializeApp and
# Crashlytics read them);
# a local project id, as no Firebase project stands behind this build.
wr(os.path.join(RES, 'values', 'google_services.xml'), HDR + '<resources>\n'
   '    <string name="google_app_id" translatable="false">1:100000000000:android:0000000000000000</string>\n'
   '    <string name="google_api_key" translatable="false">AIzaLocalBuild0000000000000000000000000</string>\n'
   '    <string name="project_id" translatable="false">vitalwires-local</string>\n'
   '    <string name="gcm_defaultSenderId" translatable="false">100000000000</string>\n'
   '    <string name="com.google.firebase.crashlytics.mapping_file_id" translatable="false">local-build</string>\n'
   '</resources>\n')
wr(os.path.join(RES, 'values', 'arrays.xml'), HDR + '<resources>\n' + '\n'.join(arrays_out) + '\n</resources>\n')
report['counts']['string'] = len(strings_out); report['counts']['plurals'] = len(plurals_out); report['counts']['array'] = len(arrays_out)
report['formatted_strings'] = sum(1 for (ty, n), c in str_args.items() if c and ty == 'string')

# ---------------------------------------------------------------- colors
NAMED = [('transparent', '#00000000'), ('white', '#FFFFFF'), ('black', '#000000'), ('red', '#D32F2F'), ('green', '#388E3C'),
         ('blue', '#1976D2'), ('yellow', '#FBC02D'), ('orange', '#F57C00'), ('purple', '#7B1FA2'), ('pink', '#C2185B'),
         ('grey', '#9E9E9E'), ('gray', '#9E9E9E'), ('brown', '#5D4037'), ('cyan', '#0097A7'), ('teal', '#00796B'),
         ('amber', '#FFA000'), ('primarydark', '#303F9F'), ('primary', '#3F51B5'), ('accent', '#FF4081'), ('text', '#212121'),
         ('divider', '#BDBDBD'), ('background', '#FAFAFA'), ('bg', '#F5F5F5')]
def hcolor(name, light=None):
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16)
    hue = (h % 360) / 360.0
    l = light if light is not None else 0.35 + ((h >> 9) % 30) / 100.0
    r, g, b = colorsys.hls_to_rgb(hue, l, 0.6)
    return '#%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))
def color_for(name):
    low = name.lower()
    for kw, v in NAMED:
        if kw in low:
            if kw in ('grey', 'gray'):
                if 'light' in low: return '#E0E0E0'
                if 'dark' in low: return '#616161'
            return v
    return hcolor(name)
colors_out = []
# "<a>_to_<b>" (a text colour): a state list, a while idle and b while pressed, selected or checked
shutil.rmtree(os.path.join(RES, 'color'), ignore_errors=True)
for name in sorted(refs['color']):
    if name in lib['color']:
        report['skipped_lib'].setdefault('color', []).append(name); continue
    m = re.match(r'^(\w+?)_to_(\w+?)(?:text)?$', name)
    if m:
        idle, on = color_for(m.group(1)), color_for(m.group(2))
        wr(os.path.join(RES, 'color', name + '.xml'), HDR + '<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
           + ''.join('    <item android:state_%s="true" android:color="%s" />\n' % (st, on) for st in ('pressed', 'selected', 'checked'))
           + '    <item android:color="%s" />\n</selector>\n' % idle)
        continue
    colors_out.append('    <color name="%s">%s</color>' % (name, color_for(name)))
for extra, v in (('colorPrimary', '#3F51B5'), ('colorPrimaryDark', '#303F9F'), ('colorAccent', '#FF4081')):
    if extra not in refs['color'] and extra not in lib['color']:
        colors_out.append('    <color name="%s">%s</color>' % (extra, v))
wr(os.path.join(RES, 'values', 'colors.xml'), HDR + '<resources>\n' + '\n'.join(colors_out) + '\n</resources>\n')
report['counts']['color'] = len(colors_out)

# ---------------------------------------------------------------- dimens
dimens_out = []
for name in sorted(refs['dimen']):
    if name in lib['dimen']:
        report['skipped_lib'].setdefault('dimen', []).append(name); continue
    m = re.match(r'_?(\d+)(sdp|ssp|dp|sp)$', name)
    if m: v = '%sdp' % m.group(1) if m.group(2) in ('sdp', 'dp') else '%ssp' % m.group(1)
    else:
        m = re.search(r'(\d+)(sp|dp)', name)
        v = (m.group(1) + m.group(2)) if m else ('1dp' if 'divider' in name or 'height' in name else '4dp')
    dimens_out.append('    <dimen name="%s">%s</dimen>' % (name, v))
wr(os.path.join(RES, 'values', 'dimens.xml'), HDR + '<resources>\n' + '\n'.join(dimens_out) + '\n</resources>\n')
report['counts']['dimen'] = len(dimens_out)

# ---------------------------------------------------------------- attrs
attrs_out = []
for name in sorted(refs['attr']):
    if name in lib['attr']:
        report['skipped_lib'].setdefault('attr', []).append(name); continue
    low = name.lower()
    fmt = 'float' if low.endswith('pct') else 'color' if 'color' in low else 'dimension' if ('size' in low or 'height' in low or 'width' in low) else 'boolean' if low.startswith(('is', 'show', 'enable')) else 'reference|string'
    attrs_out.append('    <attr name="%s" format="%s"/>' % (name, fmt))
wr(os.path.join(RES, 'values', 'attrs.xml'), HDR + '<resources>\n' + '\n'.join(attrs_out) + '\n</resources>\n')
report['counts']['attr'] = len(attrs_out)

# ---------------------------------------------------------------- ids (all, so every R.id exists)
ids_out = ['    <item type="id" name="%s"/>' % n for n in sorted(refs['id']) if n not in lib['id']]
wr(os.path.join(RES, 'values', 'ids.xml'), HDR + '<resources>\n' + '\n'.join(ids_out) + '\n</resources>\n')
report['counts']['id_in_ids_xml'] = len(ids_out)
report['skipped_lib']['id'] = sorted(n for n in refs['id'] if n in lib['id'])

# ---------------------------------------------------------------- styles
STYLE_DEF = {
    'AppTheme': ('Theme.MaterialComponents.Light.DarkActionBar.Bridge', [('colorPrimary', '@color/colorPrimary'), ('colorPrimaryDark', '@color/colorPrimaryDark'), ('colorAccent', '@color/colorAccent')]),
    'AppTheme.NoActionBar': ('AppTheme', [('windowActionBar', 'false'), ('windowNoTitle', 'true')]),
    'Animations_PopDownMenu_Center': ('', [('android:windowEnterAnimation', '@anim/slide_down'), ('android:windowExitAnimation', '@anim/slide_up')]),
    'Animations_PopDownMenu_Left': ('', [('android:windowEnterAnimation', '@anim/slide_down'), ('android:windowExitAnimation', '@anim/slide_up')]),
    'Animations_PopDownMenu_Right': ('', [('android:windowEnterAnimation', '@anim/slide_down'), ('android:windowExitAnimation', '@anim/slide_up')]),
    'Animations_PopDownMenu_Reflect': ('', [('android:windowEnterAnimation', '@anim/slide_down'), ('android:windowExitAnimation', '@anim/slide_up')]),
    'Animations_PopUpMenu_Center': ('', [('android:windowEnterAnimation', '@anim/slide_up'), ('android:windowExitAnimation', '@anim/slide_down')]),
    'Animations_PopUpMenu_Left': ('', [('android:windowEnterAnimation', '@anim/slide_up'), ('android:windowExitAnimation', '@anim/slide_down')]),
    'Animations_PopUpMenu_Right': ('', [('android:windowEnterAnimation', '@anim/slide_up'), ('android:windowExitAnimation', '@anim/slide_down')]),
    'Animations_PopUpMenu_Reflect': ('', [('android:windowEnterAnimation', '@anim/slide_up'), ('android:windowExitAnimation', '@anim/slide_down')]),
    'DialogAnimation': ('', [('android:windowEnterAnimation', '@anim/slide_in_bottom'), ('android:windowExitAnimation', '@anim/slide_out_bottom')]),
    'DialogAnimationSlidePosition': ('', [('android:windowEnterAnimation', '@anim/slide_up'), ('android:windowExitAnimation', '@anim/slide_down')]),
    'Dialogtheme': ('', [('android:windowEnterAnimation', '@anim/slide_in_bottom'), ('android:windowExitAnimation', '@anim/slide_out_bottom')]),
    'PermissionDialogTheme': ('', [('android:windowEnterAnimation', '@anim/slide_in_bottom'), ('android:windowExitAnimation', '@anim/slide_out_bottom')]),
    'CustomBottomSheetDialogTheme': ('Theme.MaterialComponents.Light.BottomSheetDialog', [('android:windowIsFloating', 'false')]),
    'RoundedTopBottomSheetDialog': ('Theme.MaterialComponents.Light.BottomSheetDialog', []),
    'CustomSearchView': ('TextAppearance.AppCompat.Medium', [('android:textColor', '#212121')]),
    'DateTimePickerTheme': ('Theme.AppCompat.Light.Dialog', [('colorAccent', '@color/colorPrimary')]),
    'MyDialogTheme': ('Theme.AppCompat.Light.Dialog', []),
    'NewDialog': ('Theme.AppCompat.Light.Dialog', [('android:windowNoTitle', 'true'), ('android:windowBackground', '@android:color/transparent')]),
    'ThemeDialogCustom': ('Theme.AppCompat.Light.Dialog', [('android:windowNoTitle', 'true')]),
    'TransparentDialog': ('Theme.AppCompat.Light.Dialog.Alert', [('android:windowBackground', '@android:color/transparent')]),
    'Toolbar_TitleText': ('TextAppearance.Widget.AppCompat.Toolbar.Title', [('android:textSize', '18sp')]),
    'Toolbar_TitleTextNew': ('TextAppearance.Widget.AppCompat.Toolbar.Title', [('android:textSize', '16sp')]),
}
styles_out = []
style_names = set(refs['style']) | {'AppTheme', 'AppTheme_NoActionBar'}
for rname in sorted(style_names):
    if rname in lib['style'] and rname not in ('AppTheme', 'AppTheme_NoActionBar'):
        report['skipped_lib'].setdefault('style', []).append(rname); continue
    name = 'AppTheme.NoActionBar' if rname == 'AppTheme_NoActionBar' else rname
    parent, items = STYLE_DEF.get(name, ('Theme.AppCompat.Light.Dialog' if 'dialog' in name.lower() else '', []))
    body = ''.join('\n        <item name="%s">%s</item>' % kv for kv in items)
    styles_out.append('    <style name="%s" parent="%s">%s\n    </style>' % (name, parent, body))
wr(os.path.join(RES, 'values', 'styles.xml'), HDR + '<resources>\n' + '\n'.join(styles_out) + '\n</resources>\n')
report['counts']['style'] = len(styles_out)

# ---------------------------------------------------------------- drawables (XML shapes)
PNG_DRAWABLES = set()
for k, t in ctext.items():
    for m in re.finditer(r'(?:decodeResource\([^;]*?|\(BitmapDrawable\)[^;]*?|as BitmapDrawable[^;]*?)R\.drawable\.(\w+)|R\.drawable\.(\w+)[^;]{0,80}(?:as BitmapDrawable|\)\.getBitmap\(\)|\.bitmap\b)', t):
        PNG_DRAWABLES.add(m.group(1) or m.group(2))

def png(path, w, h, rgb):
    raw = b''.join(b'\x00' + bytes(rgb) * w for _ in range(h))
    def chunk(tag, data):
        return struct.pack('>I', len(data)) + tag + data + struct.pack('>I', zlib.crc32(tag + data) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)

def rgb_of(hexs):
    hexs = hexs.lstrip('#')[-6:]
    return [int(hexs[i:i + 2], 16) for i in (0, 2, 4)]

def darker(hexs):
    r, g, b = rgb_of(hexs)
    return '#%02X%02X%02X' % (int(r * .6), int(g * .6), int(b * .6))

def drawable_color(name):
    low = name.lower()
    for kw, v in NAMED:
        if kw in low and kw not in ('text', 'bg', 'background', 'transparent'):
            if kw == 'white': return '#FFFFFF'
            return v
    if low.startswith(('bg', 'back', 'border', 'rounded', 'round_', 'rect', 'shape', 'edit', 'box', 'card', 'button_bg', 'btn_bg')) or 'background' in low or '_bg' in low:
        return hcolor(name, 0.9)          # light tint: text on it stays readable
    return hcolor(name, 0.45)            # icons: mid tone

def shape_xml(name, color, inner=False):
    low = name.lower()
    # a half circle (a tab's end: bg_black_left_half_circle) is a rectangle rounded on that side
    half = re.search(r'(left|right)_half_circle', low)
    oval = any(w in low for w in ('circle', 'oval', 'dot', 'round_icon', 'verify_round')) and not half
    corners = '    <corners android:radius="%s"/>\n' % ('12dp' if ('round' in low or 'curve' in low or 'radius' in low) else '2dp')
    if half:
        r = {s: '24dp' if half.group(1) == s else '0dp' for s in ('left', 'right')}
        corners = '    <corners android:topLeftRadius="%s" android:bottomLeftRadius="%s" android:topRightRadius="%s" android:bottomRightRadius="%s"/>\n' % (
            r['left'], r['left'], r['right'], r['right'])
    body = '<shape %s android:shape="%s">\n    <solid android:color="%s"/>\n    <stroke android:width="1dp" android:color="%s"/>\n%s    <size android:width="24dp" android:height="24dp"/>\n</shape>' % (
        '' if inner else NS, 'oval' if oval else 'rectangle', color, darker(color), '' if oval else corners)
    return body

draw_count = 0
for name in sorted(refs['drawable']):
    if name in lib['drawable']:
        report['skipped_lib'].setdefault('drawable', []).append(name); continue
    c = drawable_color(name)
    if name in PNG_DRAWABLES:
        png(os.path.join(RES, 'drawable', name + '.png'), 48, 48, rgb_of(c)); draw_count += 1; continue
    low = name.lower()
    if 'selector' in low or low.endswith(('_state', '_states', '_toggle')) or 'checkbox' in low or 'radio' in low or 'tab_' in low:
        on = hcolor(name, 0.45); off = hcolor(name + 'off', 0.88)
        inner = lambda col: '\n'.join('        ' + l for l in shape_xml(name, col, True).split('\n'))
        xml = HDR + '<selector %s>\n    <item android:state_checked="true">\n%s\n    </item>\n    <item android:state_selected="true">\n%s\n    </item>\n    <item android:state_pressed="true">\n%s\n    </item>\n    <item>\n%s\n    </item>\n</selector>\n' % (
            NS, inner(on), inner(on), inner(on), inner(off))
    else:
        xml = HDR + shape_xml(name, c) + '\n'
    wr(os.path.join(RES, 'drawable', name + '.xml'), xml); draw_count += 1
# the plain picture an ImageView the code makes clickable shows until the code sets its own
if 'view_placeholder' not in refs['drawable']:
    wr(os.path.join(RES, 'drawable', 'view_placeholder.xml'), HDR + '<shape %s android:shape="rectangle">\n    <solid android:color="#E0E0E0"/>\n    <stroke android:width="1dp" android:color="#9E9E9E"/>\n    <corners android:radius="4dp"/>\n    <size android:width="40dp" android:height="40dp"/>\n</shape>\n' % NS)
# the words of tappable ImageViews (worded): after 40dp of room for the picture, in strokes on a 4 x 6 grid (points
# "xy"), 1.5dp a unit, capitals as on a button
STROKES = dict(zip('ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789', '''0602204246 0343,06003041423344453606 0333,4130100105163645,00304145360600,
40000646 0333,400006 0333,41301001051636454323,0006 4046 0343,1030 2026 1636,4045361605,0006 400346,000646,0600234046,06004640,
103041453616050110,06003041423303,103041453616050110 2446,06003041423303 3346,413010010213334445361605,0040 2026,000516364540,
002640,0016233640,0046 4006,002340 2326,00400646,103041453616050110 4105,112026 1636,01103041420646,0110304142334445361605 1333,
300444 3036,4000033344453606,30100105163645443303,004016,13020110304142331304051636454433,43130201103041453616'''.replace('\n', '').split(',')))
for name, word in sorted(WORD_ART.items()):
    x, d = 40 / 1.5 + 2, ''
    for ch in word.upper():
        d += ''.join('M' + ' '.join('%g,%g' % (x + int(p[0]), 10 + int(p[1])) for p in re.findall(r'\d\d', ln)) for ln in STROKES.get(ch, '').split())
        x += 5.5 if ch != ' ' else 3.5
    wr(os.path.join(RES, 'drawable', name + '.xml'), HDR + '<vector %s\n    android:width="%gdp"\n    android:height="40dp"\n    android:viewportWidth="%g"\n    android:viewportHeight="%g">\n    <path android:strokeColor="#212121"\n        android:strokeWidth="0.9"\n        android:strokeLineCap="round"\n        android:strokeLineJoin="round"\n        android:pathData="%s" />\n</vector>\n'
       % (NS, round(x * 1.5), x, 40 / 1.5, d)); draw_count += 1
    if name in WORD_PICS:
        wr(os.path.join(RES, 'drawable', name + '_pic.xml'), HDR + '<layer-list %s>\n    <item android:drawable="@drawable/view_placeholder" android:width="40dp" android:height="40dp" android:gravity="start|center_vertical" />\n    <item android:drawable="@drawable/%s" />\n</layer-list>\n' % (NS, name)); draw_count += 1
# the Up button (the picture BaseActivity.getHomeIcon, or a screen's own getHomeIcon, gives the action bar) shows its word:
# Back (Close for a close picture: ic_close_black_24dp), in white strokes on its own placeholder, 2dp a unit
for k, t in ctext.items():
    for name in re.findall(r'(?:int\s+getHomeIcon\(\)\s*\{\s*return|fun\s+getHomeIcon\(\)\s*:\s*Int\s*(?:=|\{\s*return))\s+R\.drawable\.(\w+)', t):
        x, d = 2, ''
        for ch in ('CLOSE' if 'close' in name else 'BACK'):
            d += ''.join('M' + ' '.join('%g,%g' % (x + int(p[0]), 3 + int(p[1])) for p in re.findall(r'\d\d', ln)) for ln in STROKES[ch].split())
            x += 5.5
        wr(os.path.join(RES, 'drawable', name + '.xml'), HDR + '<vector %s\n    android:width="%gdp"\n    android:height="24dp"\n    android:viewportWidth="%g"\n    android:viewportHeight="12">\n    <path android:fillColor="%s"\n        android:pathData="M0,0 H%g V12 H0 Z" />\n    <path android:strokeColor="#FFFFFF"\n        android:strokeWidth="0.9"\n        android:strokeLineCap="round"\n        android:strokeLineJoin="round"\n        android:pathData="%s" />\n</vector>\n'
           % (NS, round(x * 2), x, drawable_color(name), x, d))
def icon_word(word):   # the strokes of a word from x=.5, y=.5 in a 7-unit high picture, and its end
    x, d = .5, ''
    for ch in word:
        d += ''.join('M' + ' '.join('%g,%g' % (x + int(p[0]), .5 + int(p[1])) for p in re.findall(r'\d\d', ln)) for ln in STROKES.get(ch, '').split())
        x += 5.5 if ch != ' ' else 3.5
    return x, d
# a menu item the code adds with its title and a picture, and no withText (the search items: menu.add(.., getString(
# R.string.search)).setIcon(R.drawable.search)), shows its title in the picture: the toolbar scales an icon to 32dp at
# most, so the letters fill 32dp edge to edge, dark on a light ground
for name, sname in sorted({(m.group(2), m.group(1)) for t in ctext.values() for m in re.finditer(
        r'\.add\([^;{}]*?getString\(\s*R\.string\.(\w+)\s*\)\s*\)\s*\.\s*setIcon\(\s*R\.drawable\.(\w+)\s*\)', t)}):
    x, d = icon_word(label(sname).upper())
    wr(os.path.join(RES, 'drawable', name + '.xml'), HDR + '<vector %s\n    android:width="32dp"\n    android:height="%gdp"\n    android:viewportWidth="%g"\n    android:viewportHeight="7">\n    <path android:fillColor="#F5F5F5"\n        android:pathData="M0,0 H%g V7 H0 Z" />\n    <path android:strokeColor="#212121"\n        android:strokeWidth="0.9"\n        android:strokeLineCap="round"\n        android:strokeLineJoin="round"\n        android:pathData="%s" />\n</vector>\n'
       % (NS, round(32 * 7 / (x - 1), 2), x - 1, x - 1, d))
report['counts']['drawable'] = draw_count
report['png_drawables'] = sorted(PNG_DRAWABLES)

# ---------------------------------------------------------------- mipmaps
mip = 0
for name in sorted(refs['mipmap']):
    if name in lib['mipmap']: continue
    png(os.path.join(RES, 'mipmap-mdpi', name + '.png'), 48, 48, rgb_of(hcolor(name, 0.45))); mip += 1
if 'ic_launcher' not in refs['mipmap']:
    png(os.path.join(RES, 'mipmap-mdpi', 'ic_launcher.png'), 48, 48, rgb_of('#3F51B5')); mip += 1
report['counts']['mipmap'] = mip

# ---------------------------------------------------------------- anims
ANIM_COUNT = 0
for name in sorted(refs['anim']):
    if name in lib['anim']: continue
    low = name.lower()
    if 'shake' in low or 'wobble' in low:
        body = '<translate %s android:duration="60" android:fromXDelta="-8" android:toXDelta="8" android:repeatCount="5" android:repeatMode="reverse"/>' % NS
    elif 'scale' in low or 'focus' in low:
        body = '<alpha %s android:duration="300" android:fromAlpha="1.0" android:toAlpha="0.6"/>' % NS if 'close' in low else '<alpha %s android:duration="300" android:fromAlpha="0.6" android:toAlpha="1.0"/>' % NS
    elif 'translate' in low:
        body = '<translate %s android:duration="300" android:fromXDelta="100%%p" android:toXDelta="0"/>' % NS
    else:
        down = 'down' in low or 'out_bottom' in low
        leave = 'leave' in low or '_out' in low or 'out_' in low
        if 'in_bottom' in low: f, to = '100%p', '0'
        elif 'out_bottom' in low: f, to = '0', '100%p'
        elif down: f, to = ('0', '100%') if leave else ('-100%', '0')
        else: f, to = ('0', '-100%') if leave else ('100%', '0')
        body = '<translate %s android:duration="300" android:fromYDelta="%s" android:toYDelta="%s"/>' % (NS, f, to)
    wr(os.path.join(RES, 'anim', name + '.xml'), HDR + body + '\n'); ANIM_COUNT += 1
report['counts']['anim'] = ANIM_COUNT

# ---------------------------------------------------------------- fonts
FONT_SRC = {'bold': 'DejaVuSans-Bold.ttf', 'medium': 'DejaVuSans.ttf'}
fc = 0
for name in sorted(refs['font']):
    srcf = '/usr/share/fonts/truetype/dejavu/' + ('DejaVuSans-Bold.ttf' if 'bold' in name else 'DejaVuSans.ttf')
    os.makedirs(os.path.join(RES, 'font'), exist_ok=True)
    shutil.copy(srcf, os.path.join(RES, 'font', name + '.ttf')); fc += 1
report['counts']['font'] = fc

# ---------------------------------------------------------------- raw
for name in sorted(refs['raw']):
    # played as a notification sound (android.resource://.../raw/...): a short silent WAV
    rate = 8000; n = rate // 10
    data = b'\x00\x00' * n
    wav = b'RIFF' + struct.pack('<I', 36 + len(data)) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate * 2, 2, 16) + b'data' + struct.pack('<I', len(data)) + data
    os.makedirs(os.path.join(RES, 'raw'), exist_ok=True)
    open(os.path.join(RES, 'raw', name + '.wav'), 'wb').write(wav)
report['counts']['raw'] = len(refs['raw'])

# ---------------------------------------------------------------- xml
for name in sorted(refs['xml']):
    wr(os.path.join(RES, 'xml', name + '.xml'), HDR + '<resources>\n    <integer name="ga_sessionTimeout">300</integer>\n    <bool name="ga_autoActivityTracking">false</bool>\n    <bool name="ga_reportUncaughtExceptions">false</bool>\n</resources>\n')
report['counts']['xml'] = len(refs['xml'])

# ---------------------------------------------------------------- menus
menu_items = defaultdict(OrderedDict)  # menu -> id -> attrs
for k, t in ctext.items():
    ms = [(m.start(), m.group(1)) for m in re.finditer(r'inflate\(\s*R\.menu\.(\w+)', t)]
    if not ms: continue
    handled = set()
    for m in re.finditer(r'(?:case\s+R\.id\.(\w+)\s*:|getItemId\(\)\s*==\s*R\.id\.(\w+)|itemId\s*==\s*R\.id\.(\w+)|R\.id\.(\w+)\s*(?:,\s*R\.id\.\w+\s*)*->|R\.id\.(\w+)\s*==\s*(?:item\.)?(?:itemId|getItemId\(\)|\w+\.getItemId\(\)))', t):
        gid = next(g for g in m.groups() if g)
        if m.group(1) or m.group(4):
            # case/when branch: only a switch/when over a menu item's id counts
            sw = list(re.finditer(r'\b(?:switch|when)\s*\(([^)]*\)?)\)', t[:m.start()]))
            if not sw or not re.search(r'[Ii]temId', sw[-1].group(1)): continue
        handled.add(gid)
    found = [(m.start(), m.group(1)) for m in re.finditer(r'findItem\(\s*R\.id\.(\w+)\s*\)', t)]
    for pos, mid in found:
        before = [x for x in ms if x[0] < pos]
        menu = (before[-1] if before else ms[0])[1]
        menu_items[menu].setdefault(mid, {})
    for _, menu in ms:
        for mid in sorted(handled):
            if mid in refs['id']:
                menu_items[menu].setdefault(mid, {})
    # action views
    for m in re.finditer(r'(\w+)\s*=\s*[\w!?.]*findItem\(\s*R\.id\.(\w+)\s*\)', t):
        var, mid = m.group(1), m.group(2)
        if re.search(r'\b%s\s*[!?]*\.(?:actionView|getActionView\(\))\s*(?:as\s+SearchView|\)?)' % var, t) and re.search(r'(?:%s[!?]*\.actionView\s+as\s+SearchView|\(SearchView\)\s*%s\.getActionView)' % (var, var), t):
            for _, menu in ms:
                if mid in menu_items[menu]: menu_items[menu][mid]['search'] = resolve_type('SearchView', k)
    for m in re.finditer(r'findItem\(\s*R\.id\.(\w+)\s*\)[!?]*\.(?:actionView|getActionView\(\))[!?]*\.?\s*(?:\?\.)?findViewById(?:<\s*(\w+)\s*>)?\(\s*R\.id\.(\w+)', t):
        for _, menu in ms:
            if m.group(1) in menu_items[menu]:
                menu_items[menu][m.group(1)].setdefault('layout', []).append((m.group(3), resolve_type(m.group(2), k) if m.group(2) else 'View'))
    for m in re.finditer(r'(\w+)\s*=\s*[\w!?.]*findItem\(\s*R\.id\.(\w+)\s*\)', t):
        var, mid = m.group(1), m.group(2)
        # the view's type from findViewById<T>, a cast before it, (T) item.getActionView().findViewById(...),
        # or the Java declaration it is assigned to (T v = item.getActionView().findViewById(...))
        for mm in re.finditer(r'(?:\b([A-Z]\w*)\s+\w+\s*=\s*)?(?:\(\s*(\w+)\s*\)\s*)?\b%s[!?]*\.(?:actionView|getActionView\(\))[!?]*\.\s*findViewById(?:<\s*(\w+)\s*>)?\(\s*R\.id\.(\w+)' % var, t):
            ty = mm.group(2) or mm.group(3) or mm.group(1)
            for _, menu in ms:
                if mid in menu_items[menu]:
                    menu_items[menu][mid].setdefault('layout', []).append((mm.group(4), resolve_type(ty, k) if ty else 'View'))
    # a menu item whose icon the code takes as a LayerDrawable (a badge is set on its ic_badge layer)
    for m in re.finditer(r'(\w+)\s*=\s*[\w!?.]*findItem\(\s*R\.id\.(\w+)\s*\)', t):
        if re.search(r'\b%s[!?]*\.icon\s+as\??\s+LayerDrawable|\(LayerDrawable\)\s*%s\.getIcon\(\)' % (m.group(1), m.group(1)), t):
            for _, menu in ms:
                if m.group(2) in menu_items[menu]: menu_items[menu][m.group(2)]['badge'] = True
    # an item whose action view the code makes tappable (item.getActionView().setOnClickListener: the sales log's filter)
    # and whose own views it hides as the menu opens (tv_FiltersIndicator, gone until a filter is set)
    for m in re.finditer(r'(\w+)\s*=\s*[\w!?.]*findItem\(\s*R\.id\.(\w+)\s*\)', t):
        ids_ = re.findall(r'(?:actionView|getActionView\(\))[!?]*\.\s*findViewById\(\s*R\.id\.(\w+)', t[m.end():m.end() + 600])
        if ids_ and re.search(r'\b%s[!?]*\.(?:actionView|getActionView\(\))[!?]*\.\s*setOnClickListener' % m.group(1), t) and all(re.search(
                r'\b(\w+)\s*=\s*(?:\(\s*\w+\s*\)\s*)?[\w!?.()]*?(?:actionView|getActionView\(\))[!?]*\.\s*findViewById\(\s*R\.id\.%s\s*\)[\s\S]*?\b\1[!?]*\.(?:setVisibility\(\s*View\.GONE|visibility\s*=\s*View\.GONE)' % i, t) for i in ids_):
            for _, menu in ms:
                if m.group(2) in menu_items[menu]: menu_items[menu][m.group(2)]['tapped'] = True
# the action layout of an item id is one file for every menu that has the item: its views take the
# type any file casts them to
action_types = {}
for items_ in menu_items.values():
    for a_ in items_.values():
        for i, ty in a_.get('layout', []):
            if action_types.get(i) in (None, 'View'): action_types[i] = ty
# a tappable action view shows its word (the filter item's: FILTER) in a picture before its own views, as the search items'
# words, dark on a light ground, 24dp high, so that it has a size and a user sees what to tap
def action_word(mid):
    w = [x for x in id_word(mid).split() if x.lower() not in ('new', 'action')][-1].upper(); x, d = icon_word(w)
    wr(os.path.join(RES, 'drawable', 'menu_word_%s.xml' % w.lower()), HDR + '<vector %s\n    android:width="%gdp"\n    android:height="24dp"\n    android:viewportWidth="%g"\n    android:viewportHeight="7">\n    <path android:fillColor="#F5F5F5"\n        android:pathData="M0,0 H%g V7 H0 Z" />\n    <path android:strokeColor="#212121"\n        android:strokeWidth="0.9"\n        android:strokeLineCap="round"\n        android:strokeLineJoin="round"\n        android:pathData="%s" />\n</vector>\n'
       % (NS, round(24 * (x - 1) / 7), x - 1, x - 1, d))
    return '    <ImageView android:layout_width="wrap_content" android:layout_height="wrap_content" android:src="@drawable/menu_word_%s" android:contentDescription="%s" />\n' % (w.lower(), w.capitalize())
mc = 0
action_layouts = []
for name in sorted(refs['menu']):
    if name in lib['menu']: continue
    items = ''
    for mid, a in menu_items.get(name, {}).items():
        extra = ''
        if a.get('badge'):   # its word in the picture (as the search items': 32dp edge to edge), under the ic_badge layer
            # (the count's circle is drawn 20px right of its layer's width: 8dp in, so the count stays on the screen)
            w = 'ALERTS' if 'notification' in mid else 'DRAFTS' if 'draft' in mid else label(mid).split()[-1].upper()
            x, d = icon_word(w)
            extra = '\n        android:icon="@drawable/menu_badge_%s"\n        app:showAsAction="always|withText"' % w.lower()
            wr(os.path.join(RES, 'drawable', 'menu_badge_%s.xml' % w.lower()), HDR + '<layer-list %s>\n    <item>\n        <vector android:width="32dp" android:height="%gdp" android:viewportWidth="%g" android:viewportHeight="7">\n            <path android:fillColor="#F5F5F5" android:pathData="M0,0 H%g V7 H0 Z" />\n            <path android:strokeColor="#212121" android:strokeWidth="0.9" android:strokeLineCap="round" android:strokeLineJoin="round"\n                android:pathData="%s" />\n        </vector>\n    </item>\n    <item android:id="@id/ic_badge" android:right="8dp"><shape><solid android:color="#00000000" /></shape></item>\n</layer-list>\n' % (NS, round(32 * 7 / (x - 1), 2), x - 1, x - 1, d))
        elif a.get('search'):
            extra = '\n        app:actionViewClass="%s"\n        app:showAsAction="always"' % a['search']
        elif a.get('layout'):
            lname = 'menu_action_%s' % mid.lower()
            seen = OrderedDict()
            for i, ty in a['layout']:   # a plain View lookup elsewhere keeps the type another file casts it to
                if seen.get(i) in (None, 'View'): seen[i] = ty
                if seen[i] == 'View': seen[i] = action_types.get(i, 'View')
            body = ''.join('    <%s android:id="@+id/%s" android:layout_width="wrap_content" android:layout_height="wrap_content" />\n' % (ty or 'View', i) for i, ty in seen.items())
            if a.get('tapped'): body = action_word(mid) + body
            wr(os.path.join(RES, 'layout', lname + '.xml'), HDR + '<LinearLayout %s\n    android:layout_width="wrap_content" android:layout_height="wrap_content" android:orientation="horizontal">\n%s</LinearLayout>\n' % (NS, body))
            action_layouts.append(lname)
            extra = '\n        app:actionLayout="@layout/%s"\n        app:showAsAction="always"' % lname
        items += '    <item android:id="@+id/%s"\n        android:title="%s"%s />\n' % (mid, xml_text(label(mid)), extra)
    wr(os.path.join(RES, 'menu', name + '.xml'), HDR + '<menu %s %s>\n%s</menu>\n' % (NS, NSAPP, items)); mc += 1
report['counts']['menu'] = mc
report['menu_action_layouts'] = action_layouts

# ---------------------------------------------------------------- pinned ids
# FCMMessaseRecieveService builds "android.resource://<pkg>/2131820548" (0x7f120004) for the cue sound,
# the same sound it names as R.raw.intelligent elsewhere: pin raw/intelligent to that id (aapt 1 public.xml).
PINNED = [('raw', 'intelligent', '0x7f120004')]
wr(os.path.join(RES, 'values', 'public.xml'), HDR + '<resources>\n' + ''.join('    <public type="%s" name="%s" id="%s"/>\n' % p for p in PINNED) + '</resources>\n')
report['pinned'] = PINNED
report['map_fragments'] = report_map

# ---------------------------------------------------------------- summary
report['refs'] = {t: len(v) for t, v in refs.items()}
report['material_tags_in_layouts'] = sorted(material_tags)
report['view_nodes'] = sum(len(l['nodes']) for l in layouts.values())
report['empty_layouts'] = sorted(n for n, l in layouts.items() if not l['nodes'])
report['skipped_lib'] = {k: sorted(v) if isinstance(v, list) else v for k, v in report['skipped_lib'].items()}
json.dump(report, open(os.path.join(HERE, 'report.json'), 'w'), indent=1)
print(json.dumps({k: report[k] for k in ('counts', 'refs', 'unplaced_lookups', 'view_nodes')}, indent=1))
print('empty layouts:', len(report['empty_layouts']))
